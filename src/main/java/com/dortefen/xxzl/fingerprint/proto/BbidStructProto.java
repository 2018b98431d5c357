package com.dortefen.xxzl.fingerprint.proto;

import com.fort.andJni.JniLib1682500762;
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

public final class BbidStructProto {
    private BbidStructProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
        JniLib1682500762.cV(extensionRegistryLite, 1624);
    }

    public interface BbidStructOrBuilder extends MessageLiteOrBuilder {
        String getAppkey();

        ByteString getAppkeyBytes();

        long getCurrentTime();

        ByteString getDevice();

        String getErrorCode();

        ByteString getErrorCodeBytes();

        String getExt();

        ByteString getExtBytes();

        int getIntervalTime();

        int getOs();

        String getPackageName();

        ByteString getPackageNameBytes();

        String getTid();

        ByteString getTidBytes();

        String getVersion();

        ByteString getVersionBytes();
    }

    public static final class BbidStruct extends GeneratedMessageLite<BbidStruct, BbidStruct.Builder> implements BbidStructOrBuilder {
        public static final int APPKEY_FIELD_NUMBER = 3;
        private static final BbidStruct DEFAULT_INSTANCE = new BbidStruct();
        public static final int CURRENTTIME_FIELD_NUMBER = 5;
        public static final int DEVICE_FIELD_NUMBER = 8;
        public static final int ERROR_CODE_FIELD_NUMBER = 7;
        public static final int EXT_FIELD_NUMBER = 9;
        public static final int INTERVALTIME_FIELD_NUMBER = 4;
        public static final int OS_FIELD_NUMBER = 1;
        public static final int PACKAGENAME_FIELD_NUMBER = 10;
        private static volatile Parser<BbidStruct> PARSER = null;
        public static final int TID_FIELD_NUMBER = 6;
        public static final int VERSION_FIELD_NUMBER = 2;
        private long currentTime_;
        private int intervalTime_;
        private int os_;
        private String version_ = "";
        private String appkey_ = "";
        private String tid_ = "";
        private String errorCode_ = "";
        private ByteString device_ = ByteString.EMPTY;
        private String ext_ = "";
        private String packageName_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(BbidStruct.class, DEFAULT_INSTANCE);
        }

        // Package-level accessors for the private mutators.
        static void access$100(BbidStruct message, int value) {
            message.setOs(value);
        }

        static void access$200(BbidStruct message) {
            message.clearOs();
        }

        static void access$300(BbidStruct message, String value) {
            message.setVersion(value);
        }

        static void access$400(BbidStruct message) {
            message.clearVersion();
        }

        static void access$500(BbidStruct message, ByteString value) {
            message.setVersionBytes(value);
        }

        static void access$600(BbidStruct message, String value) {
            message.setAppkey(value);
        }

        static void access$700(BbidStruct message) {
            message.clearAppkey();
        }

        static void access$800(BbidStruct message, ByteString value) {
            message.setAppkeyBytes(value);
        }

        static void access$900(BbidStruct message, int value) {
            message.setIntervalTime(value);
        }

        static void access$1000(BbidStruct message) {
            message.clearIntervalTime();
        }

        static void access$1100(BbidStruct message, long value) {
            message.setCurrentTime(value);
        }

        static void access$1200(BbidStruct message) {
            message.clearCurrentTime();
        }

        static void access$1300(BbidStruct message, String value) {
            message.setTid(value);
        }

        static void access$1400(BbidStruct message) {
            message.clearTid();
        }

        static void access$1500(BbidStruct message, ByteString value) {
            message.setTidBytes(value);
        }

        static void access$1600(BbidStruct message, String value) {
            message.setErrorCode(value);
        }

        static void access$1700(BbidStruct message) {
            message.clearErrorCode();
        }

        static void access$1800(BbidStruct message, ByteString value) {
            message.setErrorCodeBytes(value);
        }

        static void access$1900(BbidStruct message, ByteString value) {
            message.setDevice(value);
        }

        static void access$2000(BbidStruct message) {
            message.clearDevice();
        }

        static void access$2100(BbidStruct message, String value) {
            message.setExt(value);
        }

        static void access$2200(BbidStruct message) {
            message.clearExt();
        }

        static void access$2300(BbidStruct message, ByteString value) {
            message.setExtBytes(value);
        }

        static void access$2400(BbidStruct message, String value) {
            message.setPackageName(value);
        }

        static void access$2500(BbidStruct message) {
            message.clearPackageName();
        }

        static void access$2600(BbidStruct message, ByteString value) {
            message.setPackageNameBytes(value);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BbidStruct, Builder> implements BbidStructOrBuilder {
            private Builder() {
                super(BbidStruct.DEFAULT_INSTANCE);
            }

            public int getOs() {
                return JniLib1682500762.cI(this, 1557);
            }

            public Builder setOs(int value) {
                return (Builder) JniLib1682500762.cL(this, value, 1573);
            }

            public Builder clearOs() {
                return (Builder) JniLib1682500762.cL(this, 1544);
            }

            public String getVersion() {
                return (String) JniLib1682500762.cL(this, 1562);
            }

            public ByteString getVersionBytes() {
                return (ByteString) JniLib1682500762.cL(this, 1563);
            }

            public Builder setVersion(String value) {
                return (Builder) JniLib1682500762.cL(this, value, 1578);
            }

            public Builder clearVersion() {
                return (Builder) JniLib1682500762.cL(this, 1547);
            }

            public Builder setVersionBytes(ByteString value) {
                return (Builder) JniLib1682500762.cL(this, value, 1579);
            }

            public String getAppkey() {
                return (String) JniLib1682500762.cL(this, 1548);
            }

            public ByteString getAppkeyBytes() {
                return (ByteString) JniLib1682500762.cL(this, 1549);
            }

            public Builder setAppkey(String value) {
                return (Builder) JniLib1682500762.cL(this, value, 1564);
            }

            public Builder clearAppkey() {
                return (Builder) JniLib1682500762.cL(this, 1538);
            }

            public Builder setAppkeyBytes(ByteString value) {
                return (Builder) JniLib1682500762.cL(this, value, 1565);
            }

            public int getIntervalTime() {
                return JniLib1682500762.cI(this, 1556);
            }

            public Builder setIntervalTime(int value) {
                return (Builder) JniLib1682500762.cL(this, value, 1572);
            }

            public Builder clearIntervalTime() {
                return (Builder) JniLib1682500762.cL(this, 1543);
            }

            public long getCurrentTime() {
                return JniLib1682500762.cJ(this, 1550);
            }

            public Builder setCurrentTime(long value) {
                return (Builder) JniLib1682500762.cL(this, value, 1566);
            }

            public Builder clearCurrentTime() {
                return (Builder) JniLib1682500762.cL(this, 1539);
            }

            public String getTid() {
                return (String) JniLib1682500762.cL(this, 1560);
            }

            public ByteString getTidBytes() {
                return (ByteString) JniLib1682500762.cL(this, 1561);
            }

            public Builder setTid(String value) {
                return (Builder) JniLib1682500762.cL(this, value, 1576);
            }

            public Builder clearTid() {
                return (Builder) JniLib1682500762.cL(this, 1546);
            }

            public Builder setTidBytes(ByteString value) {
                return (Builder) JniLib1682500762.cL(this, value, 1577);
            }

            public String getErrorCode() {
                return (String) JniLib1682500762.cL(this, 1552);
            }

            public ByteString getErrorCodeBytes() {
                return (ByteString) JniLib1682500762.cL(this, 1553);
            }

            public Builder setErrorCode(String value) {
                return (Builder) JniLib1682500762.cL(this, value, 1568);
            }

            public Builder clearErrorCode() {
                return (Builder) JniLib1682500762.cL(this, 1541);
            }

            public Builder setErrorCodeBytes(ByteString value) {
                return (Builder) JniLib1682500762.cL(this, value, 1569);
            }

            public ByteString getDevice() {
                return (ByteString) JniLib1682500762.cL(this, 1551);
            }

            public Builder setDevice(ByteString value) {
                return (Builder) JniLib1682500762.cL(this, value, 1567);
            }

            public Builder clearDevice() {
                return (Builder) JniLib1682500762.cL(this, 1540);
            }

            public String getExt() {
                return (String) JniLib1682500762.cL(this, 1554);
            }

            public ByteString getExtBytes() {
                return (ByteString) JniLib1682500762.cL(this, 1555);
            }

            public Builder setExt(String value) {
                return (Builder) JniLib1682500762.cL(this, value, 1570);
            }

            public Builder clearExt() {
                return (Builder) JniLib1682500762.cL(this, 1542);
            }

            public Builder setExtBytes(ByteString value) {
                return (Builder) JniLib1682500762.cL(this, value, 1571);
            }

            public String getPackageName() {
                return (String) JniLib1682500762.cL(this, 1558);
            }

            public ByteString getPackageNameBytes() {
                return (ByteString) JniLib1682500762.cL(this, 1559);
            }

            public Builder setPackageName(String value) {
                return (Builder) JniLib1682500762.cL(this, value, 1574);
            }

            public Builder clearPackageName() {
                return (Builder) JniLib1682500762.cL(this, 1545);
            }

            public Builder setPackageNameBytes(ByteString value) {
                return (Builder) JniLib1682500762.cL(this, value, 1575);
            }
        }

        private BbidStruct() {
        }

        public int getOs() {
            return this.os_;
        }

        private void setOs(int value) {
            this.os_ = value;
        }

        public String getVersion() {
            return this.version_;
        }

        public ByteString getVersionBytes() {
            return (ByteString) JniLib1682500762.cL(this, 1585);
        }

        private void setVersion(String value) {
            JniLib1682500762.cV(this, value, 1622);
        }

        private void setVersionBytes(ByteString value) {
            JniLib1682500762.cV(this, value, 1623);
        }

        public String getAppkey() {
            return this.appkey_;
        }

        public ByteString getAppkeyBytes() {
            return (ByteString) JniLib1682500762.cL(this, 1580);
        }

        private void setAppkey(String value) {
            JniLib1682500762.cV(this, value, 1611);
        }

        private void setAppkeyBytes(ByteString value) {
            JniLib1682500762.cV(this, value, 1612);
        }

        public int getIntervalTime() {
            return this.intervalTime_;
        }

        private void setIntervalTime(int value) {
            this.intervalTime_ = value;
        }

        public long getCurrentTime() {
            return this.currentTime_;
        }

        private void setCurrentTime(long value) {
            this.currentTime_ = value;
        }

        public String getTid() {
            return this.tid_;
        }

        public ByteString getTidBytes() {
            return (ByteString) JniLib1682500762.cL(this, 1584);
        }

        private void setTid(String value) {
            JniLib1682500762.cV(this, value, 1620);
        }

        private void setTidBytes(ByteString value) {
            JniLib1682500762.cV(this, value, 1621);
        }

        public String getErrorCode() {
            return this.errorCode_;
        }

        public ByteString getErrorCodeBytes() {
            return (ByteString) JniLib1682500762.cL(this, 1581);
        }

        private void setErrorCode(String value) {
            JniLib1682500762.cV(this, value, 1614);
        }

        private void setErrorCodeBytes(ByteString value) {
            JniLib1682500762.cV(this, value, 1615);
        }

        public ByteString getDevice() {
            return this.device_;
        }

        private void setDevice(ByteString value) {
            JniLib1682500762.cV(this, value, 1613);
        }

        public String getExt() {
            return this.ext_;
        }

        public ByteString getExtBytes() {
            return (ByteString) JniLib1682500762.cL(this, 1582);
        }

        private void setExt(String value) {
            JniLib1682500762.cV(this, value, 1616);
        }

        private void setExtBytes(ByteString value) {
            JniLib1682500762.cV(this, value, 1617);
        }

        public String getPackageName() {
            return this.packageName_;
        }

        public ByteString getPackageNameBytes() {
            return (ByteString) JniLib1682500762.cL(this, 1583);
        }

        private void setPackageName(String value) {
            JniLib1682500762.cV(this, value, 1618);
        }

        private void setPackageNameBytes(ByteString value) {
            JniLib1682500762.cV(this, value, 1619);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BbidStruct();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0004\u0005\u0002\u0006\u0208\u0007\u0208\b\n\t\u0208\n\u0208", new Object[]{"os_", "version_", "appkey_", "intervalTime_", "currentTime_", "tid_", "errorCode_", "device_", "ext_", "packageName_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<BbidStruct> parser = PARSER;
                    if (parser == null) {
                        synchronized (BbidStruct.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<BbidStruct>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Parser<BbidStruct> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void clearAppkey() {
            JniLib1682500762.cV(this, 1586);
        }

        private void clearCurrentTime() {
            JniLib1682500762.cV(this, 1587);
        }

        private void clearDevice() {
            JniLib1682500762.cV(this, 1588);
        }

        private void clearErrorCode() {
            JniLib1682500762.cV(this, 1589);
        }

        private void clearExt() {
            JniLib1682500762.cV(this, 1590);
        }

        private void clearIntervalTime() {
            JniLib1682500762.cV(this, 1591);
        }

        private void clearOs() {
            JniLib1682500762.cV(this, 1592);
        }

        private void clearPackageName() {
            JniLib1682500762.cV(this, 1593);
        }

        private void clearTid() {
            JniLib1682500762.cV(this, 1594);
        }

        private void clearVersion() {
            JniLib1682500762.cV(this, 1595);
        }

        public static BbidStruct getDefaultInstance() {
            return (BbidStruct) JniLib1682500762.cL(1596);
        }

        public static Builder newBuilder() {
            return (Builder) JniLib1682500762.cL(1597);
        }

        public static Builder newBuilder(BbidStruct prototype) {
            return (Builder) JniLib1682500762.cL(prototype, 1598);
        }

        public static BbidStruct parseDelimitedFrom(InputStream input) throws IOException {
            return (BbidStruct) JniLib1682500762.cL(input, 1599);
        }

        public static BbidStruct parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (BbidStruct) JniLib1682500762.cL(input, extensionRegistry, 1600);
        }

        public static BbidStruct parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (BbidStruct) JniLib1682500762.cL(data, 1601);
        }

        public static BbidStruct parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (BbidStruct) JniLib1682500762.cL(data, extensionRegistry, 1602);
        }

        public static BbidStruct parseFrom(CodedInputStream input) throws IOException {
            return (BbidStruct) JniLib1682500762.cL(input, 1603);
        }

        public static BbidStruct parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (BbidStruct) JniLib1682500762.cL(input, extensionRegistry, 1604);
        }

        public static BbidStruct parseFrom(InputStream input) throws IOException {
            return (BbidStruct) JniLib1682500762.cL(input, 1605);
        }

        public static BbidStruct parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (BbidStruct) JniLib1682500762.cL(input, extensionRegistry, 1606);
        }

        public static BbidStruct parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (BbidStruct) JniLib1682500762.cL(data, 1607);
        }

        public static BbidStruct parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (BbidStruct) JniLib1682500762.cL(data, extensionRegistry, 1608);
        }

        public static BbidStruct parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (BbidStruct) JniLib1682500762.cL(data, 1609);
        }

        public static BbidStruct parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (BbidStruct) JniLib1682500762.cL(data, extensionRegistry, 1610);
        }
    }
}
