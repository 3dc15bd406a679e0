package app.permission;

/**
 * One Android runtime permission by name; toString gives back the name that the system calls
 * take.
 */
public class PermissionEntry {
    private final String name;

    private PermissionEntry(String name) {
        this.name = name;
    }

    public static PermissionEntry of(String name) {
        return new PermissionEntry(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
