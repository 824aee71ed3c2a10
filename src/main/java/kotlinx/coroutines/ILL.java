package kotlinx.coroutines;

public final class ILL {

    /**
     * Each method forwards its arguments unchanged and returns the result as is. This class holds
     * no state and adds no checks of its own.
     */
    public static final iIu4e281LI IL1Iii(L11u4e28 $receiver, I1I.LlLI1.Iu4e28iL context, IIiu4e28u4e28I start,
            I1I.iIi1.ILil.llu4e28L1ii<? super L11u4e28, ? super I1I.LlLI1.Iu4e28L_2<? super I1I.lIiu4e28I>, ? extends Object> block) {
        return lIiu4e28I.IL1Iii($receiver, context, start, block);
    }

    /**
     * The mask and defaultOfApiGenerator values are passed through untouched, so callers must
     * supply whatever the target expects.
     */
    public static iIu4e281LI ILil(L11u4e28 $receiver, I1I.LlLI1.Iu4e28iL context, IIiu4e28u4e28I start, I1I.iIi1.ILil.llu4e28L1ii block, int mask, Object defaultOfApiGenerator) {
        return lIiu4e28I.ILil($receiver, context, start, block, mask, defaultOfApiGenerator);
    }

    public static Object I丨L(I1I.LlLI1.Iu4e28iL context, I1I.iIi1.ILil.llu4e28L1ii block, int mask, Object defaultOfApiGenerator) throws InterruptedException {
        return Llu4e281.ILil(context, block, mask, defaultOfApiGenerator);
    }

    public static final <T> Object Ilil(I1I.LlLI1.Iu4e28iL context,
            I1I.iIi1.ILil.llu4e28L1ii<? super L11u4e28, ? super I1I.LlLI1.Iu4e28L_2<? super T>, ? extends Object> block,
            I1I.LlLI1.Iu4e28L_2<? super T> frame) {
        return lIiu4e28I.I1I(context, block, frame);
    }


    /**
     * The target may throw InterruptedException, so callers must handle it even though nothing
     * here waits.
     */
    public static final <T> T I1I(I1I.LlLI1.Iu4e28iL context,
            I1I.iIi1.ILil.llu4e28L1ii<? super L11u4e28, ? super I1I.LlLI1.Iu4e28L_2<? super T>, ? extends Object> block)
            throws InterruptedException {
        return Llu4e281.IL1Iii(context, block);
    }
}
