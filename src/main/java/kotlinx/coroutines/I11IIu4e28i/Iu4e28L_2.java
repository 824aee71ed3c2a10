package kotlinx.coroutines.I11IIu4e28i;

import I1I.iIi1.ILil.llu4e28L1ii;
import I1I.lIiu4e28I;

import kotlinx.coroutines.internal.iIi1;

public final class Iu4e28L_2 {

    /**
     * Each method only delegates and adds no validation, so null handling and ordering follow the
     * target methods.
     */
    public static final <T> ILil_2<T> I1I(llu4e28L1ii<? super I1I_2<? super T>, ? super I1I.LlLI1.Iu4e28L_2<? super lIiu4e28I>, ? extends Object> block) {
        return lu4e28Li1LL.IL1Iii(block);
    }


    public static final <T> Object IL1Iii(I1I_2<? super T> $receiver, iIi1<? extends T> source, I1I.LlLI1.Iu4e28L_2<? super lIiu4e28I> frame) {
        return iIu4e28LLL1.ILil($receiver, source, frame);
    }


    /**
     * The wildcard receiver means any element type is accepted.
     */
    public static final void ILil(I1I_2<?> $receiver) {
        Iu4e28iL.IL1Iii($receiver);
    }

}
