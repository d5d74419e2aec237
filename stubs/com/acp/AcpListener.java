// Stand-in for the com.acp permission helper's AcpListener: the answer to a permission request.
package com.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
