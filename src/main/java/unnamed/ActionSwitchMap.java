/*
 * Maps each protobuf-lite MethodToInvoke constant's ordinal to a fixed case number from 1 to 8, so
 * a switch can branch on an array entry instead of on the enum itself. The array is sized from the
 * enum when the class loads and is filled in the static block. Any constant not listed keeps entry
 * 0.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

// Ordinal lookup table used by switches over ProtoLiteMessage.Operation
public class ActionSwitchMap
{
    /**
     * Indexed by MethodToInvoke.ordinal(); for example, the entry at NEW_BUILDER's ordinal holds
     * 4.
     */
    public static final int[] $SwitchMap$unnamed$ProtoLiteMessage$Operation = new int[MethodToInvoke.values().length];

    static {
        // Each assignment sits in its own try. A constant missing from the MethodToInvoke loaded
        // at run time throws NoSuchFieldError, which then only leaves that entry at 0 while the
        // other entries are still filled.
        try {
            $SwitchMap$unnamed$ProtoLiteMessage$Operation[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoLiteMessage$Operation[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoLiteMessage$Operation[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoLiteMessage$Operation[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoLiteMessage$Operation[MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoLiteMessage$Operation[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoLiteMessage$Operation[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoLiteMessage$Operation[MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
