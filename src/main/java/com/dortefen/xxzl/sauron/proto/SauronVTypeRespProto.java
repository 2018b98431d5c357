package com.dortefen.xxzl.sauron.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SauronVTypeRespProto {
    private SauronVTypeRespProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class SauronVTypeResp extends GeneratedMessageLite<SauronVTypeResp, SauronVTypeResp.Builder> implements
            SauronVTypeRespOrBuilder {
        /**
         * <code>string code = 1;</code>
         */
        public static final int CODE_FIELD_NUMBER = 1;
        private static final com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp DEFAULT_INSTANCE;
        /**
         * <code>string vType = 2;</code>
         */
        public static final int VTYPE_FIELD_NUMBER = 2;
        /**
         * <code>string params = 3;</code>
         */
        public static final int PARAMS_FIELD_NUMBER = 3;
        private static volatile Parser<com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp> PARSER;

        static {
            DEFAULT_INSTANCE = new SauronVTypeResp();
            registerDefaultInstance(SauronVTypeResp.class, DEFAULT_INSTANCE);
        }

        private String code_;
        private String params_;
        private String vType_;

        private SauronVTypeResp() {
            code_ = "";
            vType_ = "";
            params_ = "";
        }

        public static SauronVTypeResp parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SauronVTypeResp parseFrom(final ByteBuffer data,
                                                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SauronVTypeResp parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SauronVTypeResp parseFrom(final ByteString data,
                                                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SauronVTypeResp parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SauronVTypeResp parseFrom(final byte[] data,
                                                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SauronVTypeResp parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SauronVTypeResp parseFrom(final InputStream input,
                                                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp parseDelimitedFrom(
                final InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp parseDelimitedFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp parseFrom(
                final CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp parseFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(
                final com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SauronVTypeResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public String getCode() {
            return code_;
        }

        @Override
        public ByteString getCodeBytes() {
            return ByteString.copyFromUtf8(code_);
        }

        private void setCode(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            code_ = value;
        }

        private void clearCode() {
            code_ = getDefaultInstance().getCode();
        }

        private void setCodeBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            code_ = value.toStringUtf8();
        }

        @Override
        public String getVType() {
            return vType_;
        }

        @Override
        public ByteString getVTypeBytes() {
            return ByteString.copyFromUtf8(vType_);
        }

        private void setVType(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            vType_ = value;
        }

        private void clearVType() {
            vType_ = getDefaultInstance().getVType();
        }

        private void setVTypeBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            vType_ = value.toStringUtf8();
        }

        @Override
        public String getParams() {
            return params_;
        }

        @Override
        public ByteString getParamsBytes() {
            return ByteString.copyFromUtf8(params_);
        }

        private void setParams(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            params_ = value;
        }

        private void clearParams() {
            params_ = getDefaultInstance().getParams();
        }

        private void setParamsBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            params_ = value.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0,
                                             final Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    final Object[] objects = new Object[]{"code_", "vType_", "params_",};
                    final String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208"
                            + "\u0002\u0208" + "\u0003\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp> tmpParser =
                            PARSER;
                    if (tmpParser == null) {
                        synchronized (com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp.class) {
                            tmpParser = PARSER;
                            if (tmpParser == null) {
                                tmpParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = tmpParser;
                            }
                        }
                    }
                    return tmpParser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    break;
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<com.dortefen.xxzl.sauron.proto.SauronVTypeRespProto.SauronVTypeResp, Builder> implements
                SauronVTypeRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getCode() {
                return instance.getCode();
            }

            @Override
            public ByteString getCodeBytes() {
                return instance.getCodeBytes();
            }

            public Builder setCode(final String value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public Builder setCodeBytes(final ByteString value) {
                copyOnWrite();
                instance.setCodeBytes(value);
                return this;
            }

            @Override
            public String getVType() {
                return instance.getVType();
            }

            @Override
            public ByteString getVTypeBytes() {
                return instance.getVTypeBytes();
            }

            public Builder setVType(final String value) {
                copyOnWrite();
                instance.setVType(value);
                return this;
            }

            public Builder clearVType() {
                copyOnWrite();
                instance.clearVType();
                return this;
            }

            public Builder setVTypeBytes(final ByteString value) {
                copyOnWrite();
                instance.setVTypeBytes(value);
                return this;
            }

            @Override
            public String getParams() {
                return instance.getParams();
            }

            @Override
            public ByteString getParamsBytes() {
                return instance.getParamsBytes();
            }

            public Builder setParams(final String value) {
                copyOnWrite();
                instance.setParams(value);
                return this;
            }

            public Builder clearParams() {
                copyOnWrite();
                instance.clearParams();
                return this;
            }

            public Builder setParamsBytes(final ByteString value) {
                copyOnWrite();
                instance.setParamsBytes(value);
                return this;
            }
        }
    }

    public interface SauronVTypeRespOrBuilder extends
            MessageLiteOrBuilder {
        /**
         * <code>string code = 1;</code>
         */
        String getCode();

        /**
         * <code>string code = 1;</code>
         */
        ByteString
        getCodeBytes();

        /**
         * <code>string vType = 2;</code>
         */
        String getVType();

        /**
         * <code>string vType = 2;</code>
         */
        ByteString
        getVTypeBytes();

        /**
         * <code>string params = 3;</code>
         */
        String getParams();

        /**
         * <code>string params = 3;</code>
         */
        ByteString
        getParamsBytes();
    }
}
