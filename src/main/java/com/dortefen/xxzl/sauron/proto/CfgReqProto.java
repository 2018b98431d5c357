package com.dortefen.xxzl.sauron.proto;

public final class CfgReqProto {
  private CfgReqProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface CfgReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * appId
     * </pre>
     *
     * <code>string appId = 1;</code>
     */
    String getAppId();
    /**
     * <pre>
     * appId
     * </pre>
     *
     * <code>string appId = 1;</code>
     */
    com.google.protobuf.ByteString
        getAppIdBytes();

    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string devModel = 2;</code>
     */
    String getDevModel();
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string devModel = 2;</code>
     */
    com.google.protobuf.ByteString
        getDevModelBytes();

    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string osType = 3;</code>
     */
    String getOsType();
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string osType = 3;</code>
     */
    com.google.protobuf.ByteString
        getOsTypeBytes();

    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osVersion = 4;</code>
     */
    String getOsVersion();
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osVersion = 4;</code>
     */
    com.google.protobuf.ByteString
        getOsVersionBytes();

    /**
     * <pre>
     * 包名
     * </pre>
     *
     * <code>string pkgName = 5;</code>
     */
    String getPkgName();
    /**
     * <pre>
     * 包名
     * </pre>
     *
     * <code>string pkgName = 5;</code>
     */
    com.google.protobuf.ByteString
        getPkgNameBytes();

    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * <code>string appVersion = 6;</code>
     */
    String getAppVersion();
    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * <code>string appVersion = 6;</code>
     */
    com.google.protobuf.ByteString
        getAppVersionBytes();

    /**
     * <pre>
     * sauron 版本号
     * </pre>
     *
     * <code>string sauronVersion = 7;</code>
     */
    String getSauronVersion();
    /**
     * <pre>
     * sauron 版本号
     * </pre>
     *
     * <code>string sauronVersion = 7;</code>
     */
    com.google.protobuf.ByteString
        getSauronVersionBytes();

    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    java.util.List<CfgReq.SdkInfo>
        getSdkInfoListList();
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    CfgReq.SdkInfo getSdkInfoList(int index);
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    int getSdkInfoListCount();
  }
  /**
   * Protobuf type {@code sauron.CfgReq}
   */
  public  static final class CfgReq extends
      com.google.protobuf.GeneratedMessageLite<
          CfgReq, CfgReq.Builder> implements
      CfgReqOrBuilder {
    private CfgReq() {
      appId_ = "";
      devModel_ = "";
      osType_ = "";
      osVersion_ = "";
      pkgName_ = "";
      appVersion_ = "";
      sauronVersion_ = "";
      sdkInfoList_ = emptyProtobufList();
    }
    public interface SdkInfoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <pre>
       * ability唯一标识
       * </pre>
       *
       * <code>string abilityKey = 1;</code>
       */
      String getAbilityKey();
      /**
       * <pre>
       * ability唯一标识
       * </pre>
       *
       * <code>string abilityKey = 1;</code>
       */
      com.google.protobuf.ByteString
          getAbilityKeyBytes();

      /**
       * <pre>
       * 标识版本
       * </pre>
       *
       * <code>string abilityVersion = 2;</code>
       */
      String getAbilityVersion();
      /**
       * <pre>
       * 标识版本
       * </pre>
       *
       * <code>string abilityVersion = 2;</code>
       */
      com.google.protobuf.ByteString
          getAbilityVersionBytes();
    }
    /**
     * <pre>
     *sdk信息
     * </pre>
     *
     * Protobuf type {@code sauron.CfgReq.SdkInfo}
     */
    public  static final class SdkInfo extends
        com.google.protobuf.GeneratedMessageLite<
            SdkInfo, SdkInfo.Builder> implements
        SdkInfoOrBuilder {
      private SdkInfo() {
        abilityKey_ = "";
        abilityVersion_ = "";
      }
      public static final int ABILITYKEY_FIELD_NUMBER = 1;
      private String abilityKey_;
      /**
       * <pre>
       * ability唯一标识
       * </pre>
       *
       * <code>string abilityKey = 1;</code>
       */
      public String getAbilityKey() {
        return abilityKey_;
      }
      /**
       * <pre>
       * ability唯一标识
       * </pre>
       *
       * <code>string abilityKey = 1;</code>
       */
      public com.google.protobuf.ByteString
          getAbilityKeyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(abilityKey_);
      }
      /**
       * <pre>
       * ability唯一标识
       * </pre>
       *
       * <code>string abilityKey = 1;</code>
       */
      private void setAbilityKey(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        abilityKey_ = value;
      }
      /**
       * <pre>
       * ability唯一标识
       * </pre>
       *
       * <code>string abilityKey = 1;</code>
       */
      private void clearAbilityKey() {

        abilityKey_ = getDefaultInstance().getAbilityKey();
      }
      /**
       * <pre>
       * ability唯一标识
       * </pre>
       *
       * <code>string abilityKey = 1;</code>
       */
      private void setAbilityKeyBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        abilityKey_ = value.toStringUtf8();

      }

      public static final int ABILITYVERSION_FIELD_NUMBER = 2;
      private String abilityVersion_;
      /**
       * <pre>
       * 标识版本
       * </pre>
       *
       * <code>string abilityVersion = 2;</code>
       */
      public String getAbilityVersion() {
        return abilityVersion_;
      }
      /**
       * <pre>
       * 标识版本
       * </pre>
       *
       * <code>string abilityVersion = 2;</code>
       */
      public com.google.protobuf.ByteString
          getAbilityVersionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(abilityVersion_);
      }
      /**
       * <pre>
       * 标识版本
       * </pre>
       *
       * <code>string abilityVersion = 2;</code>
       */
      private void setAbilityVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        abilityVersion_ = value;
      }
      /**
       * <pre>
       * 标识版本
       * </pre>
       *
       * <code>string abilityVersion = 2;</code>
       */
      private void clearAbilityVersion() {

        abilityVersion_ = getDefaultInstance().getAbilityVersion();
      }
      /**
       * <pre>
       * 标识版本
       * </pre>
       *
       * <code>string abilityVersion = 2;</code>
       */
      private void setAbilityVersionBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        abilityVersion_ = value.toStringUtf8();

      }

      public static SdkInfo parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static SdkInfo parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static SdkInfo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static SdkInfo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static SdkInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static SdkInfo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static SdkInfo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static SdkInfo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static SdkInfo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static SdkInfo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static SdkInfo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static SdkInfo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(SdkInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * <pre>
       *sdk信息
       * </pre>
       *
       * Protobuf type {@code sauron.CfgReq.SdkInfo}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            SdkInfo, Builder> implements
          SdkInfoOrBuilder {
        // Construct using com.dortefen.xxzl.sauron.proto.CfgReqProto.CfgReq.SdkInfo.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * ability唯一标识
         * </pre>
         *
         * <code>string abilityKey = 1;</code>
         */
        public String getAbilityKey() {
          return instance.getAbilityKey();
        }
        /**
         * <pre>
         * ability唯一标识
         * </pre>
         *
         * <code>string abilityKey = 1;</code>
         */
        public com.google.protobuf.ByteString
            getAbilityKeyBytes() {
          return instance.getAbilityKeyBytes();
        }
        /**
         * <pre>
         * ability唯一标识
         * </pre>
         *
         * <code>string abilityKey = 1;</code>
         */
        public Builder setAbilityKey(
            String value) {
          copyOnWrite();
          instance.setAbilityKey(value);
          return this;
        }
        /**
         * <pre>
         * ability唯一标识
         * </pre>
         *
         * <code>string abilityKey = 1;</code>
         */
        public Builder clearAbilityKey() {
          copyOnWrite();
          instance.clearAbilityKey();
          return this;
        }
        /**
         * <pre>
         * ability唯一标识
         * </pre>
         *
         * <code>string abilityKey = 1;</code>
         */
        public Builder setAbilityKeyBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setAbilityKeyBytes(value);
          return this;
        }

        /**
         * <pre>
         * 标识版本
         * </pre>
         *
         * <code>string abilityVersion = 2;</code>
         */
        public String getAbilityVersion() {
          return instance.getAbilityVersion();
        }
        /**
         * <pre>
         * 标识版本
         * </pre>
         *
         * <code>string abilityVersion = 2;</code>
         */
        public com.google.protobuf.ByteString
            getAbilityVersionBytes() {
          return instance.getAbilityVersionBytes();
        }
        /**
         * <pre>
         * 标识版本
         * </pre>
         *
         * <code>string abilityVersion = 2;</code>
         */
        public Builder setAbilityVersion(
            String value) {
          copyOnWrite();
          instance.setAbilityVersion(value);
          return this;
        }
        /**
         * <pre>
         * 标识版本
         * </pre>
         *
         * <code>string abilityVersion = 2;</code>
         */
        public Builder clearAbilityVersion() {
          copyOnWrite();
          instance.clearAbilityVersion();
          return this;
        }
        /**
         * <pre>
         * 标识版本
         * </pre>
         *
         * <code>string abilityVersion = 2;</code>
         */
        public Builder setAbilityVersionBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setAbilityVersionBytes(value);
          return this;
        }

      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new SdkInfo();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "abilityKey_",
                "abilityVersion_",
              };
              String info =
                  "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<SdkInfo> parser = PARSER;
            if (parser == null) {
              synchronized (SdkInfo.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<SdkInfo>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        }
        throw new UnsupportedOperationException();
      }


      private static final SdkInfo DEFAULT_INSTANCE;
      static {
        SdkInfo defaultInstance = new SdkInfo();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          SdkInfo.class, defaultInstance);
      }

      public static SdkInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<SdkInfo> PARSER;

      public static com.google.protobuf.Parser<SdkInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public static final int APPID_FIELD_NUMBER = 1;
    private String appId_;
    /**
     * <pre>
     * appId
     * </pre>
     *
     * <code>string appId = 1;</code>
     */
    public String getAppId() {
      return appId_;
    }
    /**
     * <pre>
     * appId
     * </pre>
     *
     * <code>string appId = 1;</code>
     */
    public com.google.protobuf.ByteString
        getAppIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appId_);
    }
    /**
     * <pre>
     * appId
     * </pre>
     *
     * <code>string appId = 1;</code>
     */
    private void setAppId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      appId_ = value;
    }
    /**
     * <pre>
     * appId
     * </pre>
     *
     * <code>string appId = 1;</code>
     */
    private void clearAppId() {

      appId_ = getDefaultInstance().getAppId();
    }
    /**
     * <pre>
     * appId
     * </pre>
     *
     * <code>string appId = 1;</code>
     */
    private void setAppIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      appId_ = value.toStringUtf8();

    }

    public static final int DEVMODEL_FIELD_NUMBER = 2;
    private String devModel_;
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string devModel = 2;</code>
     */
    public String getDevModel() {
      return devModel_;
    }
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string devModel = 2;</code>
     */
    public com.google.protobuf.ByteString
        getDevModelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(devModel_);
    }
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string devModel = 2;</code>
     */
    private void setDevModel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      devModel_ = value;
    }
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string devModel = 2;</code>
     */
    private void clearDevModel() {

      devModel_ = getDefaultInstance().getDevModel();
    }
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string devModel = 2;</code>
     */
    private void setDevModelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      devModel_ = value.toStringUtf8();

    }

    public static final int OSTYPE_FIELD_NUMBER = 3;
    private String osType_;
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string osType = 3;</code>
     */
    public String getOsType() {
      return osType_;
    }
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string osType = 3;</code>
     */
    public com.google.protobuf.ByteString
        getOsTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(osType_);
    }
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string osType = 3;</code>
     */
    private void setOsType(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      osType_ = value;
    }
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string osType = 3;</code>
     */
    private void clearOsType() {

      osType_ = getDefaultInstance().getOsType();
    }
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * <code>string osType = 3;</code>
     */
    private void setOsTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      osType_ = value.toStringUtf8();

    }

    public static final int OSVERSION_FIELD_NUMBER = 4;
    private String osVersion_;
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osVersion = 4;</code>
     */
    public String getOsVersion() {
      return osVersion_;
    }
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osVersion = 4;</code>
     */
    public com.google.protobuf.ByteString
        getOsVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(osVersion_);
    }
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osVersion = 4;</code>
     */
    private void setOsVersion(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      osVersion_ = value;
    }
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osVersion = 4;</code>
     */
    private void clearOsVersion() {

      osVersion_ = getDefaultInstance().getOsVersion();
    }
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osVersion = 4;</code>
     */
    private void setOsVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      osVersion_ = value.toStringUtf8();

    }

    public static final int PKGNAME_FIELD_NUMBER = 5;
    private String pkgName_;
    /**
     * <pre>
     * 包名
     * </pre>
     *
     * <code>string pkgName = 5;</code>
     */
    public String getPkgName() {
      return pkgName_;
    }
    /**
     * <pre>
     * 包名
     * </pre>
     *
     * <code>string pkgName = 5;</code>
     */
    public com.google.protobuf.ByteString
        getPkgNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pkgName_);
    }
    /**
     * <pre>
     * 包名
     * </pre>
     *
     * <code>string pkgName = 5;</code>
     */
    private void setPkgName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      pkgName_ = value;
    }
    /**
     * <pre>
     * 包名
     * </pre>
     *
     * <code>string pkgName = 5;</code>
     */
    private void clearPkgName() {

      pkgName_ = getDefaultInstance().getPkgName();
    }
    /**
     * <pre>
     * 包名
     * </pre>
     *
     * <code>string pkgName = 5;</code>
     */
    private void setPkgNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      pkgName_ = value.toStringUtf8();

    }

    public static final int APPVERSION_FIELD_NUMBER = 6;
    private String appVersion_;
    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * <code>string appVersion = 6;</code>
     */
    public String getAppVersion() {
      return appVersion_;
    }
    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * <code>string appVersion = 6;</code>
     */
    public com.google.protobuf.ByteString
        getAppVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appVersion_);
    }
    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * <code>string appVersion = 6;</code>
     */
    private void setAppVersion(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      appVersion_ = value;
    }
    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * <code>string appVersion = 6;</code>
     */
    private void clearAppVersion() {

      appVersion_ = getDefaultInstance().getAppVersion();
    }
    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * <code>string appVersion = 6;</code>
     */
    private void setAppVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      appVersion_ = value.toStringUtf8();

    }

    public static final int SAURONVERSION_FIELD_NUMBER = 7;
    private String sauronVersion_;
    /**
     * <pre>
     * sauron 版本号
     * </pre>
     *
     * <code>string sauronVersion = 7;</code>
     */
    public String getSauronVersion() {
      return sauronVersion_;
    }
    /**
     * <pre>
     * sauron 版本号
     * </pre>
     *
     * <code>string sauronVersion = 7;</code>
     */
    public com.google.protobuf.ByteString
        getSauronVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sauronVersion_);
    }
    /**
     * <pre>
     * sauron 版本号
     * </pre>
     *
     * <code>string sauronVersion = 7;</code>
     */
    private void setSauronVersion(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      sauronVersion_ = value;
    }
    /**
     * <pre>
     * sauron 版本号
     * </pre>
     *
     * <code>string sauronVersion = 7;</code>
     */
    private void clearSauronVersion() {

      sauronVersion_ = getDefaultInstance().getSauronVersion();
    }
    /**
     * <pre>
     * sauron 版本号
     * </pre>
     *
     * <code>string sauronVersion = 7;</code>
     */
    private void setSauronVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      sauronVersion_ = value.toStringUtf8();

    }

    public static final int SDKINFOLIST_FIELD_NUMBER = 8;
    private com.google.protobuf.Internal.ProtobufList<SdkInfo> sdkInfoList_;
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    public java.util.List<SdkInfo> getSdkInfoListList() {
      return sdkInfoList_;
    }
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    public java.util.List<? extends SdkInfoOrBuilder>
        getSdkInfoListOrBuilderList() {
      return sdkInfoList_;
    }
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    public int getSdkInfoListCount() {
      return sdkInfoList_.size();
    }
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    public SdkInfo getSdkInfoList(int index) {
      return sdkInfoList_.get(index);
    }
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    public SdkInfoOrBuilder getSdkInfoListOrBuilder(
        int index) {
      return sdkInfoList_.get(index);
    }
    private void ensureSdkInfoListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<SdkInfo> tmp = sdkInfoList_;
      if (!tmp.isModifiable()) {
        sdkInfoList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    private void setSdkInfoList(
        int index, SdkInfo value) {
      if (value == null) {
      throw new NullPointerException();
    }
    ensureSdkInfoListIsMutable();
      sdkInfoList_.set(index, value);
    }
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    private void addSdkInfoList(SdkInfo value) {
      if (value == null) {
      throw new NullPointerException();
    }
    ensureSdkInfoListIsMutable();
      sdkInfoList_.add(value);
    }
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    private void addSdkInfoList(
        int index, SdkInfo value) {
      if (value == null) {
      throw new NullPointerException();
    }
    ensureSdkInfoListIsMutable();
      sdkInfoList_.add(index, value);
    }
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    private void addAllSdkInfoList(
        Iterable<? extends SdkInfo> values) {
      ensureSdkInfoListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, sdkInfoList_);
    }
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    private void clearSdkInfoList() {
      sdkInfoList_ = emptyProtobufList();
    }
    /**
     * <pre>
     * sdk信息
     * </pre>
     *
     * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
     */
    private void removeSdkInfoList(
        int index) {
      ensureSdkInfoListIsMutable();
      sdkInfoList_.remove(index);
    }

    public static CfgReq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CfgReq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CfgReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CfgReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CfgReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CfgReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CfgReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CfgReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CfgReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CfgReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CfgReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CfgReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CfgReq prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code sauron.CfgReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CfgReq, Builder> implements
        CfgReqOrBuilder {
      // Construct using com.dortefen.xxzl.sauron.proto.CfgReqProto.CfgReq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * appId
       * </pre>
       *
       * <code>string appId = 1;</code>
       */
      public String getAppId() {
        return instance.getAppId();
      }
      /**
       * <pre>
       * appId
       * </pre>
       *
       * <code>string appId = 1;</code>
       */
      public com.google.protobuf.ByteString
          getAppIdBytes() {
        return instance.getAppIdBytes();
      }
      /**
       * <pre>
       * appId
       * </pre>
       *
       * <code>string appId = 1;</code>
       */
      public Builder setAppId(
          String value) {
        copyOnWrite();
        instance.setAppId(value);
        return this;
      }
      /**
       * <pre>
       * appId
       * </pre>
       *
       * <code>string appId = 1;</code>
       */
      public Builder clearAppId() {
        copyOnWrite();
        instance.clearAppId();
        return this;
      }
      /**
       * <pre>
       * appId
       * </pre>
       *
       * <code>string appId = 1;</code>
       */
      public Builder setAppIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 设备型号
       * </pre>
       *
       * <code>string devModel = 2;</code>
       */
      public String getDevModel() {
        return instance.getDevModel();
      }
      /**
       * <pre>
       * 设备型号
       * </pre>
       *
       * <code>string devModel = 2;</code>
       */
      public com.google.protobuf.ByteString
          getDevModelBytes() {
        return instance.getDevModelBytes();
      }
      /**
       * <pre>
       * 设备型号
       * </pre>
       *
       * <code>string devModel = 2;</code>
       */
      public Builder setDevModel(
          String value) {
        copyOnWrite();
        instance.setDevModel(value);
        return this;
      }
      /**
       * <pre>
       * 设备型号
       * </pre>
       *
       * <code>string devModel = 2;</code>
       */
      public Builder clearDevModel() {
        copyOnWrite();
        instance.clearDevModel();
        return this;
      }
      /**
       * <pre>
       * 设备型号
       * </pre>
       *
       * <code>string devModel = 2;</code>
       */
      public Builder setDevModelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDevModelBytes(value);
        return this;
      }

      /**
       * <pre>
       * 操作系统
       * </pre>
       *
       * <code>string osType = 3;</code>
       */
      public String getOsType() {
        return instance.getOsType();
      }
      /**
       * <pre>
       * 操作系统
       * </pre>
       *
       * <code>string osType = 3;</code>
       */
      public com.google.protobuf.ByteString
          getOsTypeBytes() {
        return instance.getOsTypeBytes();
      }
      /**
       * <pre>
       * 操作系统
       * </pre>
       *
       * <code>string osType = 3;</code>
       */
      public Builder setOsType(
          String value) {
        copyOnWrite();
        instance.setOsType(value);
        return this;
      }
      /**
       * <pre>
       * 操作系统
       * </pre>
       *
       * <code>string osType = 3;</code>
       */
      public Builder clearOsType() {
        copyOnWrite();
        instance.clearOsType();
        return this;
      }
      /**
       * <pre>
       * 操作系统
       * </pre>
       *
       * <code>string osType = 3;</code>
       */
      public Builder setOsTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOsTypeBytes(value);
        return this;
      }

      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string osVersion = 4;</code>
       */
      public String getOsVersion() {
        return instance.getOsVersion();
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string osVersion = 4;</code>
       */
      public com.google.protobuf.ByteString
          getOsVersionBytes() {
        return instance.getOsVersionBytes();
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string osVersion = 4;</code>
       */
      public Builder setOsVersion(
          String value) {
        copyOnWrite();
        instance.setOsVersion(value);
        return this;
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string osVersion = 4;</code>
       */
      public Builder clearOsVersion() {
        copyOnWrite();
        instance.clearOsVersion();
        return this;
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string osVersion = 4;</code>
       */
      public Builder setOsVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOsVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       * 包名
       * </pre>
       *
       * <code>string pkgName = 5;</code>
       */
      public String getPkgName() {
        return instance.getPkgName();
      }
      /**
       * <pre>
       * 包名
       * </pre>
       *
       * <code>string pkgName = 5;</code>
       */
      public com.google.protobuf.ByteString
          getPkgNameBytes() {
        return instance.getPkgNameBytes();
      }
      /**
       * <pre>
       * 包名
       * </pre>
       *
       * <code>string pkgName = 5;</code>
       */
      public Builder setPkgName(
          String value) {
        copyOnWrite();
        instance.setPkgName(value);
        return this;
      }
      /**
       * <pre>
       * 包名
       * </pre>
       *
       * <code>string pkgName = 5;</code>
       */
      public Builder clearPkgName() {
        copyOnWrite();
        instance.clearPkgName();
        return this;
      }
      /**
       * <pre>
       * 包名
       * </pre>
       *
       * <code>string pkgName = 5;</code>
       */
      public Builder setPkgNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPkgNameBytes(value);
        return this;
      }

      /**
       * <pre>
       * app 版本号
       * </pre>
       *
       * <code>string appVersion = 6;</code>
       */
      public String getAppVersion() {
        return instance.getAppVersion();
      }
      /**
       * <pre>
       * app 版本号
       * </pre>
       *
       * <code>string appVersion = 6;</code>
       */
      public com.google.protobuf.ByteString
          getAppVersionBytes() {
        return instance.getAppVersionBytes();
      }
      /**
       * <pre>
       * app 版本号
       * </pre>
       *
       * <code>string appVersion = 6;</code>
       */
      public Builder setAppVersion(
          String value) {
        copyOnWrite();
        instance.setAppVersion(value);
        return this;
      }
      /**
       * <pre>
       * app 版本号
       * </pre>
       *
       * <code>string appVersion = 6;</code>
       */
      public Builder clearAppVersion() {
        copyOnWrite();
        instance.clearAppVersion();
        return this;
      }
      /**
       * <pre>
       * app 版本号
       * </pre>
       *
       * <code>string appVersion = 6;</code>
       */
      public Builder setAppVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       * sauron 版本号
       * </pre>
       *
       * <code>string sauronVersion = 7;</code>
       */
      public String getSauronVersion() {
        return instance.getSauronVersion();
      }
      /**
       * <pre>
       * sauron 版本号
       * </pre>
       *
       * <code>string sauronVersion = 7;</code>
       */
      public com.google.protobuf.ByteString
          getSauronVersionBytes() {
        return instance.getSauronVersionBytes();
      }
      /**
       * <pre>
       * sauron 版本号
       * </pre>
       *
       * <code>string sauronVersion = 7;</code>
       */
      public Builder setSauronVersion(
          String value) {
        copyOnWrite();
        instance.setSauronVersion(value);
        return this;
      }
      /**
       * <pre>
       * sauron 版本号
       * </pre>
       *
       * <code>string sauronVersion = 7;</code>
       */
      public Builder clearSauronVersion() {
        copyOnWrite();
        instance.clearSauronVersion();
        return this;
      }
      /**
       * <pre>
       * sauron 版本号
       * </pre>
       *
       * <code>string sauronVersion = 7;</code>
       */
      public Builder setSauronVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSauronVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public java.util.List<SdkInfo> getSdkInfoListList() {
        return java.util.Collections.unmodifiableList(
            instance.getSdkInfoListList());
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public int getSdkInfoListCount() {
        return instance.getSdkInfoListCount();
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public SdkInfo getSdkInfoList(int index) {
        return instance.getSdkInfoList(index);
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public Builder setSdkInfoList(
          int index, SdkInfo value) {
        copyOnWrite();
        instance.setSdkInfoList(index, value);
        return this;
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public Builder setSdkInfoList(
          int index, SdkInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setSdkInfoList(index, builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public Builder addSdkInfoList(SdkInfo value) {
        copyOnWrite();
        instance.addSdkInfoList(value);
        return this;
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public Builder addSdkInfoList(
          int index, SdkInfo value) {
        copyOnWrite();
        instance.addSdkInfoList(index, value);
        return this;
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public Builder addSdkInfoList(
          SdkInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addSdkInfoList(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public Builder addSdkInfoList(
          int index, SdkInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addSdkInfoList(index, builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public Builder addAllSdkInfoList(
          Iterable<? extends SdkInfo> values) {
        copyOnWrite();
        instance.addAllSdkInfoList(values);
        return this;
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public Builder clearSdkInfoList() {
        copyOnWrite();
        instance.clearSdkInfoList();
        return this;
      }
      /**
       * <pre>
       * sdk信息
       * </pre>
       *
       * <code>repeated .sauron.CfgReq.SdkInfo sdkInfoList = 8;</code>
       */
      public Builder removeSdkInfoList(
          int index) {
        copyOnWrite();
        instance.removeSdkInfoList(index);
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CfgReq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "appId_",
              "devModel_",
              "osType_",
              "osVersion_",
              "pkgName_",
              "appVersion_",
              "sauronVersion_",
              "sdkInfoList_",
              SdkInfo.class,
            };
            String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
                "\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CfgReq> parser = PARSER;
          if (parser == null) {
            synchronized (CfgReq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CfgReq>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final CfgReq DEFAULT_INSTANCE;
    static {
      CfgReq defaultInstance = new CfgReq();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CfgReq.class, defaultInstance);
    }

    public static CfgReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CfgReq> PARSER;

    public static com.google.protobuf.Parser<CfgReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
