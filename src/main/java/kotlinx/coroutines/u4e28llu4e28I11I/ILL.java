package kotlinx.coroutines.u4e28llu4e28I11I;

public final class ILL {

    /**
     * The receiver and cause are passed on unchanged, and cause may be any Throwable.
     */
    public static final void IL1Iii(iIi1<?> $receiver, Throwable cause) {
        Llu4e281.IL1Iii($receiver, cause);
    }
}
