package com.viterbi.common.utils;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's base library (com.viterbi.common): asks for runtime permissions after
 * a confirm prompt and answers whether all of them were granted.
 */
public class XXPermissionManager {
    private static int requestCount;

    public interface PermissionListener {
        void requestResult(boolean result);
    }

    /**
     * Answers true at once when every permission is already granted. Otherwise the prompt shows
     * the message and, with showPrompts, the text of each missing permission; confirming asks
     * Android for them, cancelling answers false.
     */
    public static <T extends Fragment> void requestPersmissionsOnConfirmPopupPrompt(T fragment, boolean confirmFirst, boolean cancelable,
            String title, String message, boolean showPrompts, Map<String, String> prompts, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.requestResult(true);
            return;
        }
        if (!confirmFirst) {
            request(fragment, missing, listener);
            return;
        }
        StringBuilder text = new StringBuilder(message);
        if (showPrompts) {
            text.append("\n\n");
            for (String permission : missing) {
                String prompt = prompts.get(permission);
                if (prompt != null && text.indexOf(prompt) < 0) {
                    text.append(prompt);
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext())
                .setTitle(title)
                .setMessage(text.toString().trim())
                .setCancelable(cancelable)
                .setPositiveButton("确定", (dialog, which) -> request(fragment, missing, listener));
        if (cancelable) {
            builder.setNegativeButton("取消", (dialog, which) -> listener.requestResult(false));
        }
        builder.show();
    }

    private static void request(Fragment fragment, List<String> missing, PermissionListener listener) {
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> permissionLauncher = fragment.requireActivity().getActivityResultRegistry().register(
                "XXPermissionManager#" + (++requestCount), new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    listener.requestResult(!result.isEmpty() && !result.containsValue(false));
                });
        launcher[0] = permissionLauncher;
        permissionLauncher.launch(missing.toArray(new String[0]));
    }
}
