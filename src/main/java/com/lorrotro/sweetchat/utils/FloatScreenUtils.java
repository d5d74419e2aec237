/*
 * Keeps one process-wide first-in, first-out queue of FloatScreenModel items. Callers add items
 * with either addModel overload and check hasLength. getModel returns the next item and removes
 * it, and clearModels drops everything still waiting.
 */
package com.lorrotro.sweetchat.utils;

import com.lorrotro.sweetchat.model.FloatScreenModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 漂浮广告 工具类  -展示顺序是先进先出
 */
public class FloatScreenUtils {
    private List<FloatScreenModel> list = new ArrayList<>();
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static FloatScreenUtils floatScreenUtils;

    private FloatScreenUtils() {
    }

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads from each creating one.
     */
    public static FloatScreenUtils getInstance() {
        if (floatScreenUtils == null) {
            synchronized (FloatScreenUtils.class) {
                if (floatScreenUtils == null) {
                    floatScreenUtils = new FloatScreenUtils();
                }
            }
        }
        return floatScreenUtils;
    }

    /**
     * 当前是否还有数据
     */
    public boolean hasLength() {
        try {
            if (list != null && list.size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 添加
     */
    public void addModel(String content, int displayTimeType, int displayNumType) {
        try {
            FloatScreenModel model = new FloatScreenModel(content, displayTimeType, displayNumType);
            if (list != null) {
                list.add(model);
            } else {
                list = new ArrayList<>();
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加
     */
    public void addModel(FloatScreenModel model) {
        try {
            // Null models are ignored, so the queue never holds a null entry.
            if(model == null) {
                return;
            }

            if (list != null) {
                list.add(model);
            } else {
                list = new ArrayList<>();
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前需要显示的内容
     */
    public FloatScreenModel getModel() {
        try {
            if (list != null && list.size() > 0) {
                // Taking index 0 returns items in the order they were added; an empty queue gives
                // null.
                FloatScreenModel floatScreenModel = list.get(0);
                list.remove(0);
                return floatScreenModel;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 清除集合
     */
    public void clearModels() {
        try {
            if (list != null) {
                list.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
