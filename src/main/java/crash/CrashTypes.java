package crash;

public class CrashTypes {
    public static final int JAVA = 0x01;
    /**
     * Sets every bit except the sign bit, so it matches any positive flag.
     */
    public static final int ALL = 0x7fffffff;


    /**
     * check whether match crash type
     *
     * @param crashTypes crash type flags
     * @param type       target crash type want to check
     * @return true if crashTypes match type
     */
    public static boolean hasCrashType(int crashTypes, int type) {
        // True if any bit of type is also set, e.g. (0x03 & 0x01) != 0.
        return (crashTypes & type) != 0;
    }

    public static boolean hasJavaCrashType(int crashTypes) {
        return hasCrashType(crashTypes, JAVA);
    }

}
