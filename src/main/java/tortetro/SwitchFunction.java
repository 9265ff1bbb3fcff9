/*
 * A one-argument function whose behavior is picked by the case index given at construction; eight
 * shared instances use indexes 0 to 7. Depending on the index it quotes a string for regex use,
 * returns a matcher's matched text, sets a settings fetch interval, returns Unit, passes a string
 * through, or picks an event loop or dispatcher out of a context element. The argument must have
 * the type its case casts to, or the cast throws ClassCastException.
 */
package tortetro;

import continuations.ContextElement;

import core.Unit;

import eventloop.DispatcherElement;
import app.eventloop.EventLoopBase;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import remoteconfig.SettingsBuilder;

import runtime.Lambda;

import text.MatcherResult;

// One shared function object per case index; invoke() dispatches on that index.
public final class SwitchFunction extends Lambda implements Function1 {
    public static final SwitchFunction QUOTE = new SwitchFunction(0);
    public static final SwitchFunction GROUP = new SwitchFunction(1);
    public static final SwitchFunction REMOTE_CONFIG = new SwitchFunction(2);
    public static final SwitchFunction VOID_RESULT = new SwitchFunction(3);
    public static final SwitchFunction UNIT_RESULT = new SwitchFunction(4);
    public static final SwitchFunction LINE = new SwitchFunction(5);
    public static final SwitchFunction OPTIONAL_REMOTE_TASK = new SwitchFunction(6);
    public static final SwitchFunction OPTIONAL_STREAM_TASK = new SwitchFunction(7);
    public final int caseIndex;

    public SwitchFunction(int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        EventLoopBase none = null;
        switch (this.caseIndex) {
            case 0:
                String str = (String) obj;
                // Pattern.quote makes regex metacharacters match literally; "a.b" becomes \Qa.b\E.
                String quote = Pattern.quote(str);
                return quote;
            case 1:
                MatcherResult match = (MatcherResult) obj;
                // group() returns the text of the whole current match and throws
                // IllegalStateException if the matcher has no match.
                String group = match.matcher.group();
                return group;
            case 2:
                SettingsBuilder settings = (SettingsBuilder) obj;
                // Sets the builder field to 3600 and returns Unit; 3600 seconds is one hour.
                settings.fetchIntervalSeconds = 3600;
                return unit;
            case 3:
                return unit;
            case 4:
                return unit;
            case 5:
                String str2 = (String) obj;
                return str2;
            case 6:
                ContextElement element = (ContextElement) obj;
                // Returns the element only when it is an EventLoopBase; any other element maps to
                // null.
                if (element instanceof EventLoopBase) {
                    return (EventLoopBase) element;
                }
                return none;
            case 7:
                ContextElement element2 = (ContextElement) obj;
                // Same filter as above for DispatcherElement; non-matching elements give null.
                if (element2 instanceof DispatcherElement) {
                    return (DispatcherElement) element2;
                }
                return none;
            // No shared instance uses index 8 or higher, but the public constructor accepts any
            // index, and such an index returns null.
            case 8:
                return null;
            default:
                return null;
        }
    }
}
