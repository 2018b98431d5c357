package com.dortefen.client.core.xmpermission;

/**
 * A permission name and whether it is granted.
 */
public class PermissionState {
    private final String name;
    private final boolean granted;

    /**
     * Immutable once built.
     */
    public PermissionState(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    public String getName() {
        return name;
    }

    public boolean isGranted() {
        return granted;
    }
}
