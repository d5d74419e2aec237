// Stand-in for youth banner 1.4 OnBannerClickListener: told the 1-based position of the tapped image.
package com.youth.mybanner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
