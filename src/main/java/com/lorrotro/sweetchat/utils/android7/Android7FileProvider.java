package com.lorrotro.sweetchat.utils.android7;

import androidx.core.content.FileProvider;

/**
 * @describe：7.0文件读写处理类
 */
public class Android7FileProvider extends FileProvider {
}
