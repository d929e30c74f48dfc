/*
 * An abstract parallel-port kind of CommPort that adds no members of its own.
 */
package serialPort.pjc;

public abstract class ParallelPort extends CommPort
{
}
