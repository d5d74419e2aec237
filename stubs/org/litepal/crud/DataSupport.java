// Stand-in for LitePal's DataSupport: the base of a model stored as a table row; baseObjId is the row id
// (0 until the row is stored).
package org.litepal.crud;

public class DataSupport {
    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }
}
