// Stand-in for the relocated protobuf runtime (us.google.protobuf): the served protobuf runtime's
// exception under the relocated name, so the parse errors of the generated messages are caught.
package us.google.protobuf

typealias InvalidProtocolBufferException = com.google.protobuf.InvalidProtocolBufferException
