/*
 * Immutable protobuf message with four optional scalars: a 64-bit timestamp and three signed
 * 32-bit values for state code, state change and user choice. Presence is tracked by bits in
 * bitField0_, not by the values, so an explicit zero differs from unset. Values are set on the
 * nested Builder, and buildPartial0 copies only those whose bits are set. writeTo emits field 1 as
 * int64 and fields 2 to 4 as zigzag sint32. PARSER drives a fresh builder's tag loop and keeps a
 * partial message on failure. Serialized size and hash code are cached after their first
 * computation.
 */
package com.obderel.cae.useraware;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserAwarePrecisionData extends GeneratedMessageV3 implements UserAwarePrecisionDataOrBuilder {

	private static final long serialVersionUID = 0L;
	/**
	 * Each field number becomes part of a wire tag, (number << 3) | wireType; all four fields use
	 * varint wire type 0, so field 1 gives tag 8 and field 4 gives tag 32, matching the cases in
	 * the builder's parse loop.
	 */
	public static final int TIMESTAMP_FIELD_NUMBER = 1;
	/**
	 * Reads return zero while unset, so hasTimeStamp is the only way to tell a missing timestamp
	 * from one set to zero.
	 */
	private long timeStamp_ = 0L;
	public static final int STATECODE_FIELD_NUMBER = 2;
	private int stateCode_ = 0;
	public static final int STATECHANGE_FIELD_NUMBER = 3;
	private int stateChange_ = 0;
	public static final int USERCHOICE_FIELD_NUMBER = 4;
	private int userChoice_ = 0;
	/**
	 * Presence bits: 0x1 timeStamp, 0x2 stateCode, 0x4 stateChange, 0x8 userChoice; for example
	 * 0x5 means timeStamp and stateChange are present.
	 */
	private int bitField0_;
	/**
	 * -1 means not yet checked; isInitialized stores 1 after its first call.
	 */
	private byte memoizedIsInitialized = (byte) -1;

	/**
	 * All fields start at their defaults here; buildPartial0 then copies in only the values whose
	 * presence bits the builder has set.
	 */
	private UserAwarePrecisionData(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Used for DEFAULT_INSTANCE and newInstance, so such instances have no presence bits set and
	 * every value is zero.
	 */
	private UserAwarePrecisionData() {
	}

	@Override
	protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
		return new UserAwarePrecisionData();
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return unknownFields;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return caeUserAwareEvent.internal_static_com_obderel_cae_useraware_UserAwarePrecisionData_descriptor;
	}

	@Override
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return caeUserAwareEvent.internal_static_com_obderel_cae_useraware_UserAwarePrecisionData_fieldAccessorTable
				.ensureFieldAccessorsInitialized(UserAwarePrecisionData.class,
						UserAwarePrecisionData.Builder.class);
	}

	public boolean hasTimeStamp() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	public long getTimeStamp() {
		return timeStamp_;
	}

	public boolean hasStateCode() {
		return ((bitField0_ & 0x00000002) != 0);
	}

	public int getStateCode() {
		return stateCode_;
	}

	public boolean hasStateChange() {
		return ((bitField0_ & 0x00000004) != 0);
	}

	public int getStateChange() {
		return stateChange_;
	}

	public boolean hasUserChoice() {
		return ((bitField0_ & 0x00000008) != 0);
	}

	public int getUserChoice() {
		return userChoice_;
	}

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		if (((bitField0_ & 0x00000001) != 0)) {
			output.writeInt64(1, timeStamp_);
		}
		if (((bitField0_ & 0x00000002) != 0)) {
			output.writeSInt32(2, stateCode_);
		}
		if (((bitField0_ & 0x00000004) != 0)) {
			output.writeSInt32(3, stateChange_);
		}
		if (((bitField0_ & 0x00000008) != 0)) {
			output.writeSInt32(4, userChoice_);
		}
		getUnknownFields().writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) != 0)) {
			size += CodedOutputStream.computeInt64Size(1, timeStamp_);
		}
		if (((bitField0_ & 0x00000002) != 0)) {
			size += CodedOutputStream.computeSInt32Size(2, stateCode_);
		}
		if (((bitField0_ & 0x00000004) != 0)) {
			size += CodedOutputStream.computeSInt32Size(3, stateChange_);
		}
		if (((bitField0_ & 0x00000008) != 0)) {
			size += CodedOutputStream.computeSInt32Size(4, userChoice_);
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
		if (!(obj instanceof UserAwarePrecisionData)) {
			return super.equals(obj);
		}
		UserAwarePrecisionData other = (UserAwarePrecisionData) obj;

		if (hasTimeStamp() != other.hasTimeStamp())
			return false;
		if (hasTimeStamp()) {
			if (getTimeStamp() != other.getTimeStamp())
				return false;
		}
		if (hasStateCode() != other.hasStateCode())
			return false;
		if (hasStateCode()) {
			if (getStateCode() != other.getStateCode())
				return false;
		}
		if (hasStateChange() != other.hasStateChange())
			return false;
		if (hasStateChange()) {
			if (getStateChange() != other.getStateChange())
				return false;
		}
		if (hasUserChoice() != other.hasUserChoice())
			return false;
		if (hasUserChoice()) {
			if (getUserChoice() != other.getUserChoice())
				return false;
		}
		if (!getUnknownFields().equals(other.getUnknownFields()))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		if (hasTimeStamp()) {
			hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
			// Folds the 64-bit timestamp into an int so its high bits still affect the hash.
			hash = (53 * hash) + Internal.hashLong(getTimeStamp());
		}
		if (hasStateCode()) {
			hash = (37 * hash) + STATECODE_FIELD_NUMBER;
			hash = (53 * hash) + getStateCode();
		}
		if (hasStateChange()) {
			hash = (37 * hash) + STATECHANGE_FIELD_NUMBER;
			hash = (53 * hash) + getStateChange();
		}
		if (hasUserChoice()) {
			hash = (37 * hash) + USERCHOICE_FIELD_NUMBER;
			hash = (53 * hash) + getUserChoice();
		}
		hash = (29 * hash) + getUnknownFields().hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	/**
	 * Every parseFrom overload hands its input to PARSER; the byte array, ByteString and
	 * ByteBuffer forms throw InvalidProtocolBufferException, while the stream forms below go
	 * through parseWithIOException so stream read errors surface as IOException.
	 */
	public static UserAwarePrecisionData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static UserAwarePrecisionData parseFrom(ByteBuffer data,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static UserAwarePrecisionData parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static UserAwarePrecisionData parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static UserAwarePrecisionData parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static UserAwarePrecisionData parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static UserAwarePrecisionData parseFrom(InputStream input) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static UserAwarePrecisionData parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix and then exactly that many bytes, so several messages can be
	 * read one after another from the same stream.
	 */
	public static UserAwarePrecisionData parseDelimitedFrom(InputStream input) throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	}

	public static UserAwarePrecisionData parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}

	public static UserAwarePrecisionData parseFrom(CodedInputStream input) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static UserAwarePrecisionData parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	public Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Goes through DEFAULT_INSTANCE.toBuilder, which takes the branch that returns a plain new
	 * Builder with nothing to merge.
	 */
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	/**
	 * Copies only the prototype's present fields and its unknown fields into the new builder.
	 */
	public static Builder newBuilder(UserAwarePrecisionData prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	@Override
	public Builder toBuilder() {
		// The default instance has no bits set, so merging it would add nothing and is skipped.
		return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
	}

	@Override
	protected Builder newBuilderForType(BuilderParent parent) {
		Builder builder = new Builder(parent);
		return builder;
	}

	/**
	 * Mutable mirror of the message's state, with its own bitField0_ using the same bit layout;
	 * set methods mark presence and clear methods remove it.
	 */
	public static final class Builder extends GeneratedMessageV3.Builder<Builder>
			implements UserAwarePrecisionDataOrBuilder {

		private int bitField0_;
		private long timeStamp_;
		private int stateCode_;
		private int stateChange_;
		private int userChoice_;

		public static final Descriptors.Descriptor getDescriptor() {
			return caeUserAwareEvent.internal_static_com_obderel_cae_useraware_UserAwarePrecisionData_descriptor;
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return caeUserAwareEvent.internal_static_com_obderel_cae_useraware_UserAwarePrecisionData_fieldAccessorTable
					.ensureFieldAccessorsInitialized(UserAwarePrecisionData.class, UserAwarePrecisionData.Builder.class);
		}

		// Construct using
		// com.obderel.cae.useraware.UserAwarePrecisionData.newBuilder()
		private Builder() {

		}

		private Builder(BuilderParent parent) {
			super(parent);

		}

		@Override
		public Builder clear() {
			super.clear();
			bitField0_ = 0;
			timeStamp_ = 0L;
			stateCode_ = 0;
			stateChange_ = 0;
			userChoice_ = 0;
			return this;
		}

		@Override
		public Descriptors.Descriptor getDescriptorForType() {
			return caeUserAwareEvent.internal_static_com_obderel_cae_useraware_UserAwarePrecisionData_descriptor;
		}

		@Override
		public UserAwarePrecisionData getDefaultInstanceForType() {
			return UserAwarePrecisionData.getDefaultInstance();
		}

		@Override
		public UserAwarePrecisionData build() {
			UserAwarePrecisionData result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public UserAwarePrecisionData buildPartial() {
			UserAwarePrecisionData result = new UserAwarePrecisionData(this);
			if (bitField0_ != 0) {
				buildPartial0(result);
			}
			onBuilt();
			return result;
		}

		/**
		 * Copies each value only when its bit is set and ORs the collected bits into the result.
		 * Example: bits 0x3 copy timeStamp and stateCode and give the result bits 0x3, leaving
		 * stateChange and userChoice at zero and unset.
		 */
		private void buildPartial0(UserAwarePrecisionData result) {
			int from_bitField0_ = bitField0_;
			int to_bitField0_ = 0;
			if (((from_bitField0_ & 0x00000001) != 0)) {
				result.timeStamp_ = timeStamp_;
				to_bitField0_ |= 0x00000001;
			}
			if (((from_bitField0_ & 0x00000002) != 0)) {
				result.stateCode_ = stateCode_;
				to_bitField0_ |= 0x00000002;
			}
			if (((from_bitField0_ & 0x00000004) != 0)) {
				result.stateChange_ = stateChange_;
				to_bitField0_ |= 0x00000004;
			}
			if (((from_bitField0_ & 0x00000008) != 0)) {
				result.userChoice_ = userChoice_;
				to_bitField0_ |= 0x00000008;
			}
			result.bitField0_ |= to_bitField0_;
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
		public Builder clearField(Descriptors.FieldDescriptor field) {
			return super.clearField(field);
		}

		@Override
		public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
			return super.clearOneof(oneof);
		}

		@Override
		public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
			return super.setRepeatedField(field, index, value);
		}

		@Override
		public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
			return super.addRepeatedField(field, value);
		}

		@Override
		public Builder mergeFrom(Message other) {
			if (other instanceof UserAwarePrecisionData) {
				return mergeFrom((UserAwarePrecisionData) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		/**
		 * Fields present in other overwrite this builder's values, and absent ones leave them as
		 * they are. Example: this builder has stateCode 5 and other has only userChoice 2, so
		 * after the merge stateCode is 5 and userChoice is 2. Merging the default instance returns
		 * at once.
		 */
		public Builder mergeFrom(UserAwarePrecisionData other) {
			if (other == UserAwarePrecisionData.getDefaultInstance())
				return this;
			if (other.hasTimeStamp()) {
				setTimeStamp(other.getTimeStamp());
			}
			if (other.hasStateCode()) {
				setStateCode(other.getStateCode());
			}
			if (other.hasStateChange()) {
				setStateChange(other.getStateChange());
			}
			if (other.hasUserChoice()) {
				setUserChoice(other.getUserChoice());
			}
			this.mergeUnknownFields(other.getUnknownFields());
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			return true;
		}

		@Override
		public Builder mergeFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					// A tag of 0 means the input is used up, which ends the loop.
					case 0:
						done = true;
						break;
					// Tag 8 is field 1 with varint wire type.
					case 8: {
						timeStamp_ = input.readInt64();
						bitField0_ |= 0x00000001;
						break;
					} // case 8
					case 16: {
						// readSInt32 undoes the zigzag encoding, so small negative values come
						// back as sent.
						stateCode_ = input.readSInt32();
						bitField0_ |= 0x00000002;
						break;
					} // case 16
					case 24: {
						stateChange_ = input.readSInt32();
						bitField0_ |= 0x00000004;
						break;
					} // case 24
					case 32: {
						userChoice_ = input.readSInt32();
						bitField0_ |= 0x00000008;
						break;
					} // case 32
					// Tags not listed above are kept as unknown fields so they are written back
					// out unchanged; a false return marks an end-group tag, which also ends the
					// loop.
					default: {
						if (!super.parseUnknownField(input, extensionRegistry, tag)) {
							done = true; // was an endgroup tag
						}
						break;
					} // default:
					} // switch (tag)
				} // while (!done)
			} catch (InvalidProtocolBufferException e) {
				// If the parse exception wraps an IOException from the stream, that IOException is
				// rethrown in its place.
				throw e.unwrapIOException();
			} finally {
				// Runs on success and on failure, so any parent builder sees the fields already
				// read.
				onChanged();
			} // finally
			return this;
		}

		public boolean hasTimeStamp() {
			return ((bitField0_ & 0x00000001) != 0);
		}

		public long getTimeStamp() {
			return timeStamp_;
		}

		/**
		 * Marks the field present even when the value is zero.
		 */
		public Builder setTimeStamp(long value) {

			timeStamp_ = value;
			bitField0_ |= 0x00000001;
			onChanged();
			return this;
		}

		public Builder clearTimeStamp() {
			// Clears only this field's bit; for example bits 0xF become 0xE.
			bitField0_ = (bitField0_ & ~0x00000001);
			timeStamp_ = 0L;
			onChanged();
			return this;
		}

		public boolean hasStateCode() {
			return ((bitField0_ & 0x00000002) != 0);
		}

		public int getStateCode() {
			return stateCode_;
		}

		/**
		 * Same set pattern as setTimeStamp: the value is stored, bit 0x2 is set, and any parent is
		 * notified.
		 */
		public Builder setStateCode(int value) {
			stateCode_ = value;
			bitField0_ |= 0x00000002;
			onChanged();
			return this;
		}

		public Builder clearStateCode() {
			bitField0_ = (bitField0_ & ~0x00000002);
			stateCode_ = 0;
			onChanged();
			return this;
		}

		public boolean hasStateChange() {
			return ((bitField0_ & 0x00000004) != 0);
		}

		public int getStateChange() {
			return stateChange_;
		}

		public Builder setStateChange(int value) {

			stateChange_ = value;
			bitField0_ |= 0x00000004;
			onChanged();
			return this;
		}

		public Builder clearStateChange() {
			bitField0_ = (bitField0_ & ~0x00000004);
			stateChange_ = 0;
			onChanged();
			return this;
		}

		public boolean hasUserChoice() {
			return ((bitField0_ & 0x00000008) != 0);
		}

		@Override
		public int getUserChoice() {
			return userChoice_;
		}

		public Builder setUserChoice(int value) {

			userChoice_ = value;
			bitField0_ |= 0x00000008;
			onChanged();
			return this;
		}

		public Builder clearUserChoice() {
			bitField0_ = (bitField0_ & ~0x00000008);
			userChoice_ = 0;
			onChanged();
			return this;
		}

		@Override
		public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
			return super.setUnknownFields(unknownFields);
		}

		@Override
		public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}

	}

	// @@protoc_insertion_point(class_scope:com.obderel.cae.useraware.UserAwarePrecisionData)

	private static final UserAwarePrecisionData DEFAULT_INSTANCE;
	static {
		// Shared empty instance with no presence bits; newBuilder and the merge shortcut compare
		// against it by identity.
		DEFAULT_INSTANCE = new UserAwarePrecisionData();
	}

	public static UserAwarePrecisionData getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * On any failure the builder's partial contents are attached to the thrown exception. Protocol
	 * errors, uninitialized-message errors and raw IOExceptions are each turned into
	 * InvalidProtocolBufferException, so callers handle one exception type.
	 */
	@Deprecated
	public static final Parser<UserAwarePrecisionData> PARSER = new AbstractParser<UserAwarePrecisionData>() {
		@Override
		public UserAwarePrecisionData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			Builder builder = newBuilder();
			try {
				builder.mergeFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(builder.buildPartial());
			} catch (UninitializedMessageException e) {
				throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
			}
			return builder.buildPartial();
		}
	};

	/**
	 * Returns the same shared PARSER instance that getParserForType returns.
	 */
	public static Parser<UserAwarePrecisionData> parser() {
		return PARSER;
	}

	@Override
	public Parser<UserAwarePrecisionData> getParserForType() {
		return PARSER;
	}

	@Override
	public UserAwarePrecisionData getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
