/*
 * Declares a single-method contract that turns two arbitrary objects into one result.
 */
package unnamed;

/**
 * 由两个参数得出一个结果的二元操作。
 */
public interface BinaryOperation {

    Object apply(Object p1, Object p2);
}
