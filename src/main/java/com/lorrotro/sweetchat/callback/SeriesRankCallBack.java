/*
 * Reports a selected SeriesRankModel tagged with an int type.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.SeriesRankModel;

public interface SeriesRankCallBack {

      void select(int type, SeriesRankModel seriesRankModel);
}
