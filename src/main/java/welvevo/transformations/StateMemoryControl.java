package welvevo.transformations;

/** The one holder of remembered states; its programs fetch it before they start. */
public class StateMemoryControl {
    private static final StateMemoryControl stateMemoryControl = new StateMemoryControl();

    public static StateMemoryControl getStateMemoryControl() {
        return stateMemoryControl;
    }
}
