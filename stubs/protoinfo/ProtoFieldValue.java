// Stand-in for firebase-encoders-proto's AtProtobuf (not served here): a ProtoField with a given tag.
package protoinfo;

public final class ProtoFieldValue implements ProtoField {
    private final int tag;

    public ProtoFieldValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }
}
