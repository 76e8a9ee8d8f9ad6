/*
 * Read-only contract for the top-level message, which holds one repeated field of
 * CaeUserAwareServiceProtoData entries, readable as a list, by index, by count, or through
 * OrBuilder views.
 */
package com.obderel.cae.useraware;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CaeUserAwareServiceProtoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.obderel.cae.useraware.CaeUserAwareServiceProto)
    MessageOrBuilder {

  List<CaeUserAwareServiceProtoData> 
      getCaeUserAwareServiceProtoDataList();
  CaeUserAwareServiceProtoData getCaeUserAwareServiceProtoData(int index);
  int getCaeUserAwareServiceProtoDataCount();
  List<? extends CaeUserAwareServiceProtoDataOrBuilder> 
      getCaeUserAwareServiceProtoDataOrBuilderList();
  CaeUserAwareServiceProtoDataOrBuilder getCaeUserAwareServiceProtoDataOrBuilder(
      int index);
}
