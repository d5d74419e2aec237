/*
 * Model of one image folder. Two folders are equal when their paths and names match ignoring case,
 * and hashCode folds case the same way so that equal folders hash alike. merge appends another
 * folder's images, and copyPath duplicates every field but the image list.
 */
package com.lorrotro.sweetchat.msg.module;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个简单的图片文件夹数据模型（已实现Serializable接口）
 */
public class ImageFolder implements Serializable {

    public String name;     //当前文件夹的名字
    public String path;     //当前文件夹的路径
    public GLImage cover;      //当前文件夹需要要显示的缩略图文件
    public ArrayList<GLImage> images = new ArrayList<>(); //当前文件夹下所有图片的集合

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageFolder)) return false;
        ImageFolder other = (ImageFolder) o;
        // Path and name must be non-null on this object. A null path or name on the other object
        // just gives false.
        return (this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name));
    }

    @Override
    public int hashCode() {
        int result = name != null ? ignoreCaseHash(name) : 0;
        result = 31 * result + (path != null ? ignoreCaseHash(path) : 0);
        return result;
    }

    private static int ignoreCaseHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); ) {
            int c = s.codePointAt(i);
            // Upper-then-lower folding keeps the hash consistent with equalsIgnoreCase, so "A" and
            // "a" both add 97.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(c));
            i += Character.charCount(c);
        }
        return h;
    }

    public void merge(ImageFolder item) {
        if (item != null && item.images != null)
            this.images.addAll(item.images);
    }

    public ImageFolder copyPath() {
        // The copy starts with a fresh empty image list and shares the same cover object.
        ImageFolder copy = new ImageFolder();
        copy.name = name;
        copy.path = path;
        copy.cover = cover;
        return copy;
    }
}
