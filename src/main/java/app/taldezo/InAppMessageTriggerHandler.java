/*
 * Contract for checking an in-app message's triggers, plus the subscribe, unsubscribe and
 * hasSubscribers members of i_2, which it redeclares. Implementations decide whether a message's
 * triggers hold, whether a given key collection concerns it, and whether all its triggers are
 * dynamic.
 */
package app.taldezo;

import com.onesignal.common.events.i_2;
import com.onesignal.inAppMessages.internal.b_2;

import java.util.Collection;

public interface InAppMessageTriggerHandler extends i_2 {
    boolean evaluateMessageTriggers(b_2 message);

    @Override // com.onesignal.common.events.i_2
    boolean getHasSubscribers();

    boolean isTriggerOnMessage(b_2 message, Collection<String> collection);

    boolean messageHasOnlyDynamicTriggers(b_2 message);

    @Override // com.onesignal.common.events.i_2
    void subscribe(Object handler);

    @Override // com.onesignal.common.events.i_2
    void unsubscribe(Object handler);
}
