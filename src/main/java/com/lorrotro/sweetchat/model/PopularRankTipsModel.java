/*
 * Holds two groups of values, ar and en, each read into its own static nested class of four String
 * fields. The groups use different key sets. ar has game_rank_cfa, game_rank_kfa, game_rank_mla
 * and game_rank_xfa, while en has game_rank_cf, game_rank_kf, game_rank_ml and game_rank_xfa. Only
 * game_rank_xfa is common to both, so the two classes cannot stand in for each other.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class PopularRankTipsModel extends BaseModel {

    /**
     * ar : {"game_rank_cfa":"3","game_rank_kfa":"4","game_rank_mla":"5","game_rank_xfa":"6"}
     * en : {"game_rank_ml":"0","game_rank_xfa":"0","game_rank_kf":"0","game_rank_cf":"0"}
     */

    private ArBean ar;
    private EnBean en;

    /**
     * The en accessors come before the ar ones, though ar is declared first. Both fields are null
     * until set.
     */
    public EnBean getEn() {
        return en;
    }

    public void setEn(EnBean en) {
        this.en = en;
    }

    public ArBean getAr() {
        return ar;
    }

    public void setAr(ArBean ar) {
        this.ar = ar;
    }

    /**
     * Static, so an ArBean can be built without an outer PopularRankTipsModel instance. In the
     * sample its values run from "3" to "6", all as text.
     */
    public static class ArBean {
        /**
         * game_rank_cfa : 3
         * game_rank_kfa : 4
         * game_rank_mla : 5
         * game_rank_xfa : 6
         */

        private String game_rank_cfa;
        private String game_rank_kfa;
        private String game_rank_mla;
        private String game_rank_xfa;

        public String getGame_rank_cfa() {
            return game_rank_cfa;
        }

        public void setGame_rank_cfa(String game_rank_cfa) {
            this.game_rank_cfa = game_rank_cfa;
        }

        public String getGame_rank_kfa() {
            return game_rank_kfa;
        }

        public void setGame_rank_kfa(String game_rank_kfa) {
            this.game_rank_kfa = game_rank_kfa;
        }

        public String getGame_rank_mla() {
            return game_rank_mla;
        }

        public void setGame_rank_mla(String game_rank_mla) {
            this.game_rank_mla = game_rank_mla;
        }

        public String getGame_rank_xfa() {
            return game_rank_xfa;
        }

        public void setGame_rank_xfa(String game_rank_xfa) {
            this.game_rank_xfa = game_rank_xfa;
        }
    }

    /**
     * Like ArBean, it is static and holds only Strings. In the sample every value is "0", so parse
     * them before comparing numerically.
     */
    public static class EnBean {
        /**
         * game_rank_ml : 0
         * game_rank_xfa : 0
         * game_rank_kf : 0
         * game_rank_cf : 0
         */

        private String game_rank_cf;
        private String game_rank_kf;
        private String game_rank_ml;
        /**
         * Has the same name as game_rank_xfa in ArBean, but the two are separate fields in
         * separate classes.
         */
        private String game_rank_xfa;

        public String getGame_rank_cf() {
            return game_rank_cf;
        }

        public void setGame_rank_cf(String game_rank_cf) {
            this.game_rank_cf = game_rank_cf;
        }

        public String getGame_rank_kf() {
            return game_rank_kf;
        }

        public void setGame_rank_kf(String game_rank_kf) {
            this.game_rank_kf = game_rank_kf;
        }

        public String getGame_rank_ml() {
            return game_rank_ml;
        }

        public void setGame_rank_ml(String game_rank_ml) {
            this.game_rank_ml = game_rank_ml;
        }

        public String getGame_rank_xfa() {
            return game_rank_xfa;
        }

        public void setGame_rank_xfa(String game_rank_xfa) {
            this.game_rank_xfa = game_rank_xfa;
        }
    }
}
