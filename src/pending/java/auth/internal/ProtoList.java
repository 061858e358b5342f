/*
 * Adds raw element access, ByteData appends, a mutable copy and an immutable form to the List
 * contract.
 */
package auth.internal;

import java.util.List;

public interface ProtoList extends List {
    Object getRaw(int i);

    ProtoList mutableCopyWithCapacity();

    List makeImmutable();

    void addByteString(ByteData byteString);
}
