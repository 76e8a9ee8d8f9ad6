/*
 * A protocol buffers message that carries one repeated field, number 1, of
 * CaeUserAwareServiceProtoData sub-messages, plus its Builder and a PARSER. Reading goes from the
 * static parseFrom overloads through PARSER, which creates a Builder, reads tags in
 * Builder.mergeFrom(CodedInputStream, ...), and calls buildPartial to get an immutable message.
 * Writing goes back out through writeTo and getSerializedSize, which emit each element as a
 * length-delimited entry with field number 1 and then any unknown fields. The Builder stores the
 * list in one of two forms: a plain list whose ownership is tracked by bit 0 of bitField0_, or a
 * RepeatedFieldBuilderV3 created once nested builders are requested. Descriptors and reflection
 * accessor tables come from caeUserAwareEvent.
 */
package com.obderel.cae.useraware;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Instances are immutable once built; the empty message is shared as DEFAULT_INSTANCE, and all
 * changes go through a Builder that yields a new instance.
 */
public final class CaeUserAwareServiceProto extends GeneratedMessageV3 implements CaeUserAwareServiceProtoOrBuilder {

	/**
	 * Protobuf type {@code com.obderel.cae.useraware.CaeUserAwareServiceProto}
	 */
	public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CaeUserAwareServiceProtoOrBuilder {
		/**
		 * Returns the same descriptor as the message class's own getDescriptor, so reflective code
		 * sees one type for both message and builder.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProto_descriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			// ensureFieldAccessorsInitialized binds the descriptor's fields to this message and
			// Builder class; the reflective setField, addRepeatedField and clearField overrides
			// below depend on this table.
			return caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProto_fieldAccessorTable.ensureFieldAccessorsInitialized(CaeUserAwareServiceProto.class, CaeUserAwareServiceProto.Builder.class);
		}

		// Construct using com.obderel.cae.useraware.CaeUserAwareServiceProto.newBuilder()
		private Builder() {

		}

		/**
		 * Used by newBuilderForType(parent) so that a builder nested inside another builder can
		 * report its changes upward to that parent.
		 */
		private Builder(GeneratedMessageV3.BuilderParent parent) {
			super(parent);

		}
		@Override
		public Builder clear() {
			super.clear();
			// Resetting the bits first means the next mutation copies into a fresh ArrayList
			// instead of writing into the shared immutable emptyList.
			bitField0_ = 0;
			// Only one storage form is reset: the plain list when no field builder exists,
			// otherwise the field builder, with the plain list left null because the field builder
			// owns the elements.
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				caeUserAwareServiceProtoData_ = java.util.Collections.emptyList();
			} else {
				caeUserAwareServiceProtoData_ = null;
				caeUserAwareServiceProtoDataBuilder_.clear();
			}
			bitField0_ = (bitField0_ & ~0x00000001);
			return this;
		}

		@Override
		public Descriptors.Descriptor getDescriptorForType() {
			return caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProto_descriptor;
		}

		@Override
		public CaeUserAwareServiceProto getDefaultInstanceForType() {
			return CaeUserAwareServiceProto.getDefaultInstance();
		}

		@Override
		public CaeUserAwareServiceProto build() {
			// isInitialized on this type returns true in every case, so in practice build returns
			// exactly what buildPartial returns.
			CaeUserAwareServiceProto result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public CaeUserAwareServiceProto buildPartial() {
			// Order matters: the message is constructed first, then the repeated field is handed
			// over, then onBuilt marks the builder as having produced a result.
			CaeUserAwareServiceProto result = new CaeUserAwareServiceProto(this);
			buildPartialRepeatedFields(result);
			if (bitField0_ != 0) { buildPartial0(result); }
			onBuilt();
			return result;
		}

		/**
		 * In list form the list is frozen with unmodifiableList and bit 0 is cleared, so the
		 * message now shares it. Example: add two items (bit set, private ArrayList), call
		 * buildPartial, then add a third; ensureCaeUserAwareServiceProtoDataIsMutable copies into
		 * a new three-item ArrayList, and the built message still holds two.
		 */
		private void buildPartialRepeatedFields(CaeUserAwareServiceProto result) {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				if (((bitField0_ & 0x00000001) != 0)) {
					caeUserAwareServiceProtoData_ = java.util.Collections.unmodifiableList(caeUserAwareServiceProtoData_);
					bitField0_ = (bitField0_ & ~0x00000001);
				}
				result.caeUserAwareServiceProtoData_ = caeUserAwareServiceProtoData_;
			} else {
				// In field-builder form the field builder produces its own immutable list of built
				// elements for the message.
				result.caeUserAwareServiceProtoData_ = caeUserAwareServiceProtoDataBuilder_.build();
			}
		}

		private void buildPartial0(CaeUserAwareServiceProto result) {
			int from_bitField0_ = bitField0_;
		}

		@Override
		public Builder clone() {
			return super.clone();
		}
		@Override
		public Builder setField(Descriptors.FieldDescriptor field, Object value) {
			return super.setField(field, value);
		}
		@Override
		public Builder clearField(
				Descriptors.FieldDescriptor field) {
			return super.clearField(field);
		}
		@Override
		public Builder clearOneof(
				Descriptors.OneofDescriptor oneof) {
			return super.clearOneof(oneof);
		}
		@Override
		public Builder setRepeatedField(
				Descriptors.FieldDescriptor field,
				int index, Object value) {
			return super.setRepeatedField(field, index, value);
		}
		@Override
		public Builder addRepeatedField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super.addRepeatedField(field, value);
		}
		@Override
		public Builder mergeFrom(Message other) {
			// A message of this same class takes the typed merge path; any other Message goes
			// through the superclass's descriptor-based merge.
			if (other instanceof CaeUserAwareServiceProto) {
				return mergeFrom((CaeUserAwareServiceProto)other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		public Builder mergeFrom(CaeUserAwareServiceProto other) {
			// Merging the empty default instance changes nothing, so it returns early without
			// calling onChanged.
			if (other == CaeUserAwareServiceProto.getDefaultInstance()) return this;
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				if (!other.caeUserAwareServiceProtoData_.isEmpty()) {
					// When this builder's list is empty, it adopts the other message's immutable
					// list without copying, and clears bit 0 so a later write copies before
					// changing it.
					if (caeUserAwareServiceProtoData_.isEmpty()) {
						caeUserAwareServiceProtoData_ = other.caeUserAwareServiceProtoData_;
						bitField0_ = (bitField0_ & ~0x00000001);
					} else {
						// Otherwise it copies into a private list first, then appends the other
						// message's elements after the existing ones, keeping order.
						ensureCaeUserAwareServiceProtoDataIsMutable();
						caeUserAwareServiceProtoData_.addAll(other.caeUserAwareServiceProtoData_);
					}
					onChanged();
				}
			} else {
				if (!other.caeUserAwareServiceProtoData_.isEmpty()) {
					// An empty field builder is dropped and the other message's list is adopted
					// directly; a new field builder is made only if alwaysUseFieldBuilders is set,
					// and creating it moves the adopted list into it.
					if (caeUserAwareServiceProtoDataBuilder_.isEmpty()) {
						caeUserAwareServiceProtoDataBuilder_.dispose();
						caeUserAwareServiceProtoDataBuilder_ = null;
						caeUserAwareServiceProtoData_ = other.caeUserAwareServiceProtoData_;
						bitField0_ = (bitField0_ & ~0x00000001);
						caeUserAwareServiceProtoDataBuilder_ =
								alwaysUseFieldBuilders ? getCaeUserAwareServiceProtoDataFieldBuilder() : null;
					} else {
						caeUserAwareServiceProtoDataBuilder_.addAllMessages(other.caeUserAwareServiceProtoData_);
					}
				}
			}
			// Unknown fields from the other message are merged even when its repeated field is
			// empty.
			this.mergeUnknownFields(other.getUnknownFields());
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			// The type has no required fields, so the builder is always considered initialized.
			return true;
		}

		@Override
		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			// A null registry is rejected up front rather than partway through reading.
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 at end of input, which ends the loop through case 0.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Tag 10 is field number 1 shifted left by three, plus wire type 2 for
						// length-delimited data (1 * 8 + 2 = 10); each occurrence appends one
						// element, so repeated entries collect in wire order.
						case 10: {
							CaeUserAwareServiceProtoData m =
									input.readMessage(
											CaeUserAwareServiceProtoData.PARSER,
											extensionRegistry);
							if (caeUserAwareServiceProtoDataBuilder_ == null) {
								ensureCaeUserAwareServiceProtoDataIsMutable();
								caeUserAwareServiceProtoData_.add(m);
							} else {
								caeUserAwareServiceProtoDataBuilder_.addMessage(m);
							}
							break;
						} // case 10
						default:
							// Unrecognised tags are kept as unknown fields; parseUnknownField
							// returns false only for an end-group tag, which stops reading.
							if (!super.parseUnknownField(input, extensionRegistry, tag)) {
								done = true; // was an endgroup tag
							}
							break;
					} // switch (tag)
				} // while (!done)
			} catch (InvalidProtocolBufferException e) {
				// unwrapIOException rethrows the underlying IOException if one caused the parse
				// failure, otherwise the protocol exception itself.
				throw e.unwrapIOException();
			} finally {
				// onChanged runs in finally so a parent builder is notified even when reading
				// fails after some elements were added.
				onChanged();
			} // finally
			return this;
		}
		/**
		 * Bit 0x00000001 set means caeUserAwareServiceProtoData_ is a private mutable ArrayList
		 * owned by this builder; clear means it may be shared and must be copied before any write.
		 */
		private int bitField0_;

		private java.util.List<com.obderel.cae.useraware.CaeUserAwareServiceProtoData> caeUserAwareServiceProtoData_ =
				java.util.Collections.emptyList();
		/**
		 * Copy-on-write guard: every list-form mutator calls it before changing the list, and it
		 * copies at most once until the bit is cleared again.
		 */
		private void ensureCaeUserAwareServiceProtoDataIsMutable() {
			if (!((bitField0_ & 0x00000001) != 0)) {
				caeUserAwareServiceProtoData_ = new java.util.ArrayList<com.obderel.cae.useraware.CaeUserAwareServiceProtoData>(caeUserAwareServiceProtoData_);
				bitField0_ |= 0x00000001;
			}
		}

		/**
		 * Null until nested element builders are requested; once created it holds the elements and
		 * the plain list field is set to null.
		 */
		private com.google.protobuf.RepeatedFieldBuilderV3<
				com.obderel.cae.useraware.CaeUserAwareServiceProtoData, CaeUserAwareServiceProtoData.Builder, com.obderel.cae.useraware.CaeUserAwareServiceProtoDataOrBuilder> caeUserAwareServiceProtoDataBuilder_;

		@Override
		public java.util.List<com.obderel.cae.useraware.CaeUserAwareServiceProtoData> getCaeUserAwareServiceProtoDataList() {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				// Returns a read-only view over the current list rather than a copy.
				return java.util.Collections.unmodifiableList(caeUserAwareServiceProtoData_);
			} else {
				return caeUserAwareServiceProtoDataBuilder_.getMessageList();
			}
		}
		@Override
		public int getCaeUserAwareServiceProtoDataCount() {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				return caeUserAwareServiceProtoData_.size();
			} else {
				return caeUserAwareServiceProtoDataBuilder_.getCount();
			}
		}
		@Override
		public com.obderel.cae.useraware.CaeUserAwareServiceProtoData getCaeUserAwareServiceProtoData(int index) {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				return caeUserAwareServiceProtoData_.get(index);
			} else {
				return caeUserAwareServiceProtoDataBuilder_.getMessage(index);
			}
		}
		public Builder setCaeUserAwareServiceProtoData(
				int index, com.obderel.cae.useraware.CaeUserAwareServiceProtoData value) {
			// Each list-form mutator follows the same pattern: reject null values where checked,
			// ensure a private copy, change it, then call onChanged; in field-builder form the
			// call is handed to the field builder.
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureCaeUserAwareServiceProtoDataIsMutable();
				caeUserAwareServiceProtoData_.set(index, value);
				onChanged();
			} else {
				caeUserAwareServiceProtoDataBuilder_.setMessage(index, value);
			}
			return this;
		}
		/**
		 * builderForValue is built right away, so later changes to that builder do not reach this
		 * list.
		 */
		public Builder setCaeUserAwareServiceProtoData(
				int index, com.obderel.cae.useraware.CaeUserAwareServiceProtoData.Builder builderForValue) {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				ensureCaeUserAwareServiceProtoDataIsMutable();
				caeUserAwareServiceProtoData_.set(index, builderForValue.build());
				onChanged();
			} else {
				caeUserAwareServiceProtoDataBuilder_.setMessage(index, builderForValue.build());
			}
			return this;
		}
		public Builder addCaeUserAwareServiceProtoData(com.obderel.cae.useraware.CaeUserAwareServiceProtoData value) {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureCaeUserAwareServiceProtoDataIsMutable();
				caeUserAwareServiceProtoData_.add(value);
				onChanged();
			} else {
				caeUserAwareServiceProtoDataBuilder_.addMessage(value);
			}
			return this;
		}
		public Builder addCaeUserAwareServiceProtoData(
				int index, com.obderel.cae.useraware.CaeUserAwareServiceProtoData value) {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureCaeUserAwareServiceProtoDataIsMutable();
				caeUserAwareServiceProtoData_.add(index, value);
				onChanged();
			} else {
				caeUserAwareServiceProtoDataBuilder_.addMessage(index, value);
			}
			return this;
		}
		public Builder addCaeUserAwareServiceProtoData(
				com.obderel.cae.useraware.CaeUserAwareServiceProtoData.Builder builderForValue) {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				ensureCaeUserAwareServiceProtoDataIsMutable();
				caeUserAwareServiceProtoData_.add(builderForValue.build());
				onChanged();
			} else {
				caeUserAwareServiceProtoDataBuilder_.addMessage(builderForValue.build());
			}
			return this;
		}
		public Builder addCaeUserAwareServiceProtoData(
				int index, com.obderel.cae.useraware.CaeUserAwareServiceProtoData.Builder builderForValue) {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				ensureCaeUserAwareServiceProtoDataIsMutable();
				caeUserAwareServiceProtoData_.add(index, builderForValue.build());
				onChanged();
			} else {
				caeUserAwareServiceProtoDataBuilder_.addMessage(index, builderForValue.build());
			}
			return this;
		}
		public Builder addAllCaeUserAwareServiceProtoData(
				Iterable<? extends com.obderel.cae.useraware.CaeUserAwareServiceProtoData> values) {
			// Values are appended in iteration order after a private copy is made; in
			// field-builder form addAllMessages does the appending.
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				ensureCaeUserAwareServiceProtoDataIsMutable();
				com.google.protobuf.AbstractMessageLite.Builder.addAll(
						values, caeUserAwareServiceProtoData_);
				onChanged();
			} else {
				caeUserAwareServiceProtoDataBuilder_.addAllMessages(values);
			}
			return this;
		}
		public Builder clearCaeUserAwareServiceProtoData() {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				// Goes back to the shared empty list with bit 0 cleared, so the next add copies it
				// instead of changing it.
				caeUserAwareServiceProtoData_ = java.util.Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000001);
				onChanged();
			} else {
				caeUserAwareServiceProtoDataBuilder_.clear();
			}
			return this;
		}
		/**
		 * Removing shifts later elements down by one; the index must be within the current count.
		 */
		public Builder removeCaeUserAwareServiceProtoData(int index) {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				ensureCaeUserAwareServiceProtoDataIsMutable();
				caeUserAwareServiceProtoData_.remove(index);
				onChanged();
			} else {
				caeUserAwareServiceProtoDataBuilder_.remove(index);
			}
			return this;
		}
		/**
		 * Asking for an element's builder switches storage to the field builder form for the rest
		 * of this builder's life.
		 */
		public com.obderel.cae.useraware.CaeUserAwareServiceProtoData.Builder getCaeUserAwareServiceProtoDataBuilder(
				int index) {
			return getCaeUserAwareServiceProtoDataFieldBuilder().getBuilder(index);
		}
		@Override
		public com.obderel.cae.useraware.CaeUserAwareServiceProtoDataOrBuilder getCaeUserAwareServiceProtoDataOrBuilder(
				int index) {
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				return caeUserAwareServiceProtoData_.get(index);  } else {
				return caeUserAwareServiceProtoDataBuilder_.getMessageOrBuilder(index);
			}
		}
		@Override
		public java.util.List<? extends com.obderel.cae.useraware.CaeUserAwareServiceProtoDataOrBuilder>
		getCaeUserAwareServiceProtoDataOrBuilderList() {
			if (caeUserAwareServiceProtoDataBuilder_ != null) {
				return caeUserAwareServiceProtoDataBuilder_.getMessageOrBuilderList();
			} else {
				return java.util.Collections.unmodifiableList(caeUserAwareServiceProtoData_);
			}
		}
		public com.obderel.cae.useraware.CaeUserAwareServiceProtoData.Builder addCaeUserAwareServiceProtoDataBuilder() {
			// Appends a default element and returns its builder; edits made through that builder
			// show up in this list and in the next build.
			return getCaeUserAwareServiceProtoDataFieldBuilder().addBuilder(
					com.obderel.cae.useraware.CaeUserAwareServiceProtoData.getDefaultInstance());
		}
		public com.obderel.cae.useraware.CaeUserAwareServiceProtoData.Builder addCaeUserAwareServiceProtoDataBuilder(
				int index) {
			return getCaeUserAwareServiceProtoDataFieldBuilder().addBuilder(
					index, com.obderel.cae.useraware.CaeUserAwareServiceProtoData.getDefaultInstance());
		}
		public java.util.List<com.obderel.cae.useraware.CaeUserAwareServiceProtoData.Builder>
		getCaeUserAwareServiceProtoDataBuilderList() {
			return getCaeUserAwareServiceProtoDataFieldBuilder().getBuilderList();
		}
		private com.google.protobuf.RepeatedFieldBuilderV3<
				com.obderel.cae.useraware.CaeUserAwareServiceProtoData, CaeUserAwareServiceProtoData.Builder, com.obderel.cae.useraware.CaeUserAwareServiceProtoDataOrBuilder>
		getCaeUserAwareServiceProtoDataFieldBuilder() {
			// On the first call the current list, whether this builder owns it (bit 0), the parent
			// and the clean state are handed to a new RepeatedFieldBuilderV3; the plain list is
			// then set to null so the elements are held in only one place.
			if (caeUserAwareServiceProtoDataBuilder_ == null) {
				caeUserAwareServiceProtoDataBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
						com.obderel.cae.useraware.CaeUserAwareServiceProtoData, CaeUserAwareServiceProtoData.Builder, com.obderel.cae.useraware.CaeUserAwareServiceProtoDataOrBuilder>(
						caeUserAwareServiceProtoData_,
						((bitField0_ & 0x00000001) != 0),
						getParentForChildren(),
						isClean());
				caeUserAwareServiceProtoData_ = null;
			}
			return caeUserAwareServiceProtoDataBuilder_;
		}

		@Override
		public final Builder setUnknownFields(
				final UnknownFieldSet unknownFields) {
			// Both unknown-field overrides only delegate and are final, so subclasses cannot
			// change how unknown fields are stored.
			return super.setUnknownFields(unknownFields);
		}

		@Override
		public final Builder mergeUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}


		// @@protoc_insertion_point(builder_scope:com.obderel.cae.useraware.CaeUserAwareServiceProto)
	}

	// @@protoc_insertion_point(class_scope:com.obderel.cae.useraware.CaeUserAwareServiceProto)
	private static final long serialVersionUID = 0L;
	/**
	 * The shared empty message, created once in the static block below; newBuilder and
	 * getDefaultInstance start from it.
	 */
	private static final CaeUserAwareServiceProto DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new CaeUserAwareServiceProto();
	}

	/**
	 * PARSER is marked deprecated; parser() and getParserForType return the same instance.
	 */
	@Deprecated public static final Parser<CaeUserAwareServiceProto>
			PARSER = new com.google.protobuf.AbstractParser<CaeUserAwareServiceProto>() {
		@Override
		public CaeUserAwareServiceProto parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Each exception path attaches the partly filled message from buildPartial, so callers
			// can look at what was read before the failure.
			Builder builder = newBuilder();
			try {
				builder.mergeFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(builder.buildPartial());
			} catch (UninitializedMessageException e) {
				throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e)
						.setUnfinishedMessage(builder.buildPartial());
			}
			// buildPartial is enough here because the type has no required fields to check.
			return builder.buildPartial();
		}
	};
	/**
	 * Wire field number of the repeated field; hashCode also mixes it in when the list is
	 * non-empty.
	 */
	public static final int CAEUSERAWARESERVICEPROTODATA_FIELD_NUMBER = 1;
	/**
	 * Assigned once, by buildPartialRepeatedFields or the no-argument constructor, and never
	 * changed afterwards.
	 */
	private List<CaeUserAwareServiceProtoData> caeUserAwareServiceProtoData_;

	/**
	 * Leaves the list unset; buildPartial assigns it right after this constructor returns.
	 */
	private CaeUserAwareServiceProto(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	private CaeUserAwareServiceProto() {
		// The default instance starts with the shared empty list, so the list getters never return
		// null.
		caeUserAwareServiceProtoData_ = Collections.emptyList();
	}

	@Override
	protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
		return new CaeUserAwareServiceProto();
	}

	/**
	 * Starts from a fresh builder and merges the prototype into it; the prototype itself is not
	 * changed.
	 */
	public static Builder newBuilder(CaeUserAwareServiceProto prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	public static CaeUserAwareServiceProto getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Parser<CaeUserAwareServiceProto> parser() {
		return PARSER;
	}

	public static CaeUserAwareServiceProto parseFrom(
			java.nio.ByteBuffer data)
			throws InvalidProtocolBufferException {
		// The ByteBuffer, ByteString and byte[] overloads delegate to PARSER and report bad input
		// as InvalidProtocolBufferException.
		return PARSER.parseFrom(data);
	}

	public static CaeUserAwareServiceProto parseFrom(
			java.nio.ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static CaeUserAwareServiceProto parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static CaeUserAwareServiceProto parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static CaeUserAwareServiceProto parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static CaeUserAwareServiceProto parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static CaeUserAwareServiceProto parseFrom(java.io.InputStream input)
			throws IOException {
		// InputStream overloads read until the stream ends and let plain IOException through
		// unwrapped.
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static CaeUserAwareServiceProto parseFrom(
			java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	public static CaeUserAwareServiceProto parseDelimitedFrom(java.io.InputStream input)
			throws IOException {
		// Delimited overloads first read a varint length prefix and parse only that many bytes, so
		// several messages can sit one after another in one stream.
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	}

	public static CaeUserAwareServiceProto parseDelimitedFrom(
			java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}

	public static CaeUserAwareServiceProto parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static CaeUserAwareServiceProto parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	@Override
	protected Builder newBuilderForType(
			GeneratedMessageV3.BuilderParent parent) {
		// The parent passed in is told of changes made through this builder.
		Builder builder = new Builder(parent);
		return builder;
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		// Unknown fields kept from parsing are written back out by writeTo and compared in equals.
		return this.unknownFields;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProto_descriptor;
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return caeUserAwareEvent.internal_static_com_obderel_cae_useraware_CaeUserAwareServiceProto_fieldAccessorTable.ensureFieldAccessorsInitialized(CaeUserAwareServiceProto.class, CaeUserAwareServiceProto.Builder.class);
	}

	@Override
	public List<CaeUserAwareServiceProtoData> getCaeUserAwareServiceProtoDataList() {
		// Returns the stored list itself without wrapping, since it is already unmodifiable or the
		// shared empty list.
		return caeUserAwareServiceProtoData_;
	}
	@Override
	public List<? extends CaeUserAwareServiceProtoDataOrBuilder>
	getCaeUserAwareServiceProtoDataOrBuilderList() {
		return caeUserAwareServiceProtoData_;
	}
	@Override
	public int getCaeUserAwareServiceProtoDataCount() {
		return caeUserAwareServiceProtoData_.size();
	}
	@Override
	public CaeUserAwareServiceProtoData getCaeUserAwareServiceProtoData(int index) {
		return caeUserAwareServiceProtoData_.get(index);
	}
	@Override
	public CaeUserAwareServiceProtoDataOrBuilder getCaeUserAwareServiceProtoDataOrBuilder(
			int index) {
		return caeUserAwareServiceProtoData_.get(index);
	}

	/**
	 * Memo states: -1 not yet checked, 0 false, 1 true; this type only ever records 1.
	 */
	private byte memoizedIsInitialized = -1;
	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) return true;
		if (isInitialized == 0) return false;

		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output)
			throws IOException {
		// Elements are written in list order, each tagged with field 1, followed by the unknown
		// fields.
		for (int i = 0; i < caeUserAwareServiceProtoData_.size(); i++) {
			output.writeMessage(1, caeUserAwareServiceProtoData_.get(i));
		}
		getUnknownFields().writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		// memoizedSize uses -1 for "not computed"; caching holds because the message does not
		// change after it is built.
		int size = memoizedSize;
		if (size != -1) return size;

		size = 0;
		for (int i = 0; i < caeUserAwareServiceProtoData_.size(); i++) {
			// computeMessageSize counts the tag, the length prefix and the body: an element whose
			// body is 5 bytes costs 1 + 1 + 5 = 7 bytes.
			size += CodedOutputStream.computeMessageSize(1, caeUserAwareServiceProtoData_.get(i));
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSize = size;
		return size;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CaeUserAwareServiceProto)) {
			// Objects of other types go to the superclass comparison rather than returning false
			// here.
			return super.equals(obj);
		}
		CaeUserAwareServiceProto other = (CaeUserAwareServiceProto) obj;

		if (!getCaeUserAwareServiceProtoDataList()
				.equals(other.getCaeUserAwareServiceProtoDataList())) return false;
		if (!getUnknownFields().equals(other.getUnknownFields())) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// 0 means "not yet computed", so a hash that works out to exactly 0 is recomputed on every
		// call.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		// An empty list adds nothing, so an empty message's hash depends only on the descriptor
		// and the unknown fields.
		if (getCaeUserAwareServiceProtoDataCount() > 0) {
			hash = (37 * hash) + CAEUSERAWARESERVICEPROTODATA_FIELD_NUMBER;
			hash = (53 * hash) + getCaeUserAwareServiceProtoDataList().hashCode();
		}
		hash = (29 * hash) + getUnknownFields().hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	@Override
	public Parser<CaeUserAwareServiceProto> getParserForType() {
		return PARSER;
	}

	@Override
	public CaeUserAwareServiceProto getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public Builder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public Builder toBuilder() {
		// The default instance gets a plain new Builder, which skips a merge of a message that
		// holds nothing.
		return this == DEFAULT_INSTANCE
				? new Builder() : new Builder().mergeFrom(this);
	}
}
