package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

public final class lu4e28 {


    /**
     * Every method forwards to the same class and returns its result unchanged, so behaviour for
     * null or cancelled input is decided there.
     */
    public static final void I1I(I1I.LlLI1.Iu4e28iL context, CancellationException cause) {
        u4e281u4e28iIl.I1I(context, cause);
    }

    public static final u4e28u4e28u4e281u4e28 IL1Iii(iIu4e281LI $receiver) {
        return u4e281u4e28iIl.IL1Iii($receiver);
    }

    /**
     * The mask and defaultOfApiGenerator values pass through as given.
     */
    public static u4e28u4e28u4e281u4e28 ILil(iIu4e281LI $receiver, int mask, Object defaultOfApiGenerator) {
        return u4e281u4e28iIl.ILil($receiver, mask, defaultOfApiGenerator);
    }

    public static final void Ilil(iIu4e281LI $receiver) {
        u4e281u4e28iIl.Ilil($receiver);
    }

    public static final void I丨L(I1I.LlLI1.Iu4e28iL context) {
        u4e281u4e28iIl.I丨L(context);
    }
}
