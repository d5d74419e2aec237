package com.lorrotro.sweetchat.msg.option;

import com.lorrotro.sweetchat.msg.module.ImageFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册数据源：reload 重新扫描，getImageFolders 取按文件夹分组的结果
 */
public abstract class AbsDataSource {

    public abstract void reload();

    public List<ImageFolder> getImageFolders() {
        return new ArrayList<>();
    }
}
