// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions), which no registry here serves:
// the headless fragment that asks Android for runtime permissions and hands back the answer.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    private static final String TAG = "RxPermissions";
    private final Map<Integer, Listener> pending = new HashMap<>();
    private int nextCode = 42;

    public interface Listener {
        void onResult(boolean allGranted);
    }

    public static RxPermissionsFragment of(FragmentManager fragmentManager) {
        Fragment found = fragmentManager.findFragmentByTag(TAG);
        if (found instanceof RxPermissionsFragment) return (RxPermissionsFragment) found;
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    public void request(String[] permissions, Listener listener) {
        // Codes start at 42 and change with each request, wrapping within 0 to 255, unlike
        // RxPermissions, whose fragment uses the fixed code 42 for every request.
        int code = nextCode++ & 0xff;
        pending.put(code, listener);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Listener listener = pending.remove(requestCode);
        if (listener == null) return;
        boolean all = permissions.length > 0;
        for (int result : grantResults) all &= result == PackageManager.PERMISSION_GRANTED;
        listener.onResult(all);
    }
}
