/*
 * Tracks readiness per constant of an enum, with one ActionGate for each constant plus a global
 * gate that opens once all of them are open. Actions are queued either on one constant's gate or
 * on the global gate and run when that gate opens.
 */
package io.privonor.wave;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class EnumGateMap {
    private final Map<Enum<?>, ActionGate> gates;
    private final ActionGate globalGate = new ActionGate();

    // One gate per constant of the given enum class.
    public EnumGateMap(KClass<?> enumClass) {
        Object[] enumConstants = JvmClassMappingKt.getJavaClass(enumClass).getEnumConstants();
        // The capacity is derived from the constant count and kept at no less than 16.
        int mapCapacity = MapsKt.mapCapacity(enumConstants.length);
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        // A LinkedHashMap keeps the gates in the enum's declaration order.
        Map gateMap = new LinkedHashMap(mapCapacity);
        int length = enumConstants.length;
        int i = 0;
        while (true) {
            if (!(i < length)) {
                this.gates = gateMap;
                return;
            } else {
                gateMap.put(enumConstants[i], new ActionGate());
                i++;
            }
        }
    }

    // Opens the state's gate; the global gate opens once every gate is open.
    public final void markReady(Enum<?> state) {
        ActionGate actionGate = this.gates.get(state);
        // A state that is not in the map opens nothing, but the all-open check below still runs.
        if (actionGate != null) {
            actionGate.open();
        }
        Map<Enum<?>, ActionGate> map = this.gates;
        boolean z = true;
        // Example with constants A and B: markReady(A) leaves B closed, so the global gate stays
        // shut; markReady(B) then finds both open and runs the queued global actions. With no
        // constants, the global gate opens on the first call.
        if (!map.isEmpty()) {
            Iterator<Map.Entry<Enum<?>, ActionGate>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                if (!it.next().getValue().isOpened()) {
                    z = false;
                    break;
                }
            }
        }
        if (z) {
            this.globalGate.open();
        }
    }

    // Without a known state the action waits for the global gate.
    public final void whenReady(Enum<?> state, Function0<Unit> action) {
        ActionGate actionGate;
        // A null state, or one from another enum, falls through to the global gate.
        if (state != null && (actionGate = this.gates.get(state)) != null) {
            actionGate.runWhenOpen(action);
            return;
        }
        this.globalGate.runWhenOpen(action);
    }
}
