package com.lorrotro.sweetchat.msg.option;

/**
 * 相册数据源：reload 重新扫描
 */
public abstract class AbsDataSource {

    public abstract void reload();
}
