// Stand-in for firebase-encoders-proto's @Protobuf property (not served here): a field's proto tag.
package protoinfo;

public interface ProtoField {
    int tag();
}
