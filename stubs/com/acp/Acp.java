// Stand-in for the com.acp permission helper: no dialog is shown; a permission counts as granted when it is
// already granted or the app's manifest asks for it (as a user allowing it would), otherwise it is denied.
package com.acp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Acp {
    private static Acp instance;
    private final Context context;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp(context);
        }
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> declared = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: only permissions already granted count
        }
        List<String> denied = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            boolean granted = context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted && !declared.contains(permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
