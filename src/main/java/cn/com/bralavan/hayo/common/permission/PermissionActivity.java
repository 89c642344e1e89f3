package cn.com.bralavan.hayo.common.permission;

/**
 * Holder of the permission callback type the screens hand to checkPermission.
 */
public final class PermissionActivity {

    private PermissionActivity() {
    }

    /**
     * Runs once every requested permission is granted.
     */
    public interface PermissionCallback {
        void superPermission();
    }
}
