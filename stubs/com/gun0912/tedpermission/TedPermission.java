// Replacement for TedPermission: checks the asked permissions; if some are not granted, shows a
// dialog offering the app's settings page and reports the denied ones to the listener.
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {
    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String rationaleTitle;
        private String deniedTitle;
        private String deniedMessage;
        private String gotoSettingText = "Settings";
        private String[] permissions = new String[0];

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRationaleTitle(String rationaleTitle) {
            this.rationaleTitle = rationaleTitle;
            return this;
        }

        public Builder setDeniedTitle(String deniedTitle) {
            this.deniedTitle = deniedTitle;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setGotoSettingButtonText(String gotoSettingText) {
            this.gotoSettingText = gotoSettingText;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        /**
         * Only reads whether each permission is already granted and never asks the user for it,
         * unlike TedPermission, which requests the missing permissions at runtime before it
         * reports. The rationale title is stored but no rationale dialog is shown. The denied list
         * reaches the listener right away, while the settings dialog is still open.
         */
        public void check() {
            ArrayList<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                if (listener != null) {
                    listener.onPermissionGranted();
                }
                return;
            }
            new AlertDialog.Builder(context)
                    .setTitle(deniedTitle)
                    .setMessage(deniedMessage)
                    .setNegativeButton("Close", null)
                    .setPositiveButton(gotoSettingText, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        if (!(context instanceof android.app.Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    })
                    .show();
            if (listener != null) {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
