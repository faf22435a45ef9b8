package com.evdetra.sdk.utils;

import java.util.List;

public class ListDataDealWith {
    /**
     * 在集合中更新字段
     *
     * @param listData List数据集合
     * @param data     需更新字段
     */
    public static <T> void updateObjListData(List<T> listData, T data) {
        if (listData != null && data != null) {
            // Matching uses equals(). A found element is replaced in place; otherwise the item is
            // appended.
            int position = listData.indexOf(data);
            if (position == -1) {
                listData.add(data);
            } else {
                listData.set(position, data);
            }
        }
    }

    /**
     * 更新List<T> 数据
     *
     * @param listData     List<T>  数据集合
     * @param updatalistData 集合新数据
     */
    public static <T> void updateObjListData(List<T> listData, List<T> updatalistData) {
        if (listData != null && updatalistData != null) {
            // Items apply in order, so a later equal item overwrites an earlier one.
            for (T data : updatalistData) {
                updateObjListData(listData, data);
            }
        }
    }

    /**
     * 移除集合中的数据
     *
     * @param listData List数据集合
     * @param data     移除字段
     */
    public static <T> void removeObjOnList(List<T> listData, T data) {
        if (listData != null && data != null) {
            // Removes only the first equal element.
            listData.remove(data);
        }
    }

}
