/*
 * Delivers a whole map of string selections in one call.
 */
package com.lorrotro.sweetchat.callback;

import java.util.Map;

public interface BoxEvaluationCallBack {
    void select( Map<String, String> selectMap);
}
