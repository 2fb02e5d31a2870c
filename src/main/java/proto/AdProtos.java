package proto;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptors of the ad messages in cn.ixrerix.gadc.android (AdBase, Base, SiContent,
 * SiPosition) and their field-accessor tables. The descriptor is built from what those classes
 * declare: field names, numbers and types, the required fields their isInitialized checks, and
 * the defaults their constructors set.
 */
public final class AdProtos {
    private static final FieldDescriptorProto.Type STRING = FieldDescriptorProto.Type.TYPE_STRING;
    private static final FieldDescriptorProto.Type INT32 = FieldDescriptorProto.Type.TYPE_INT32;

    public static final Descriptors.FileDescriptor descriptor = buildFile(FileDescriptorProto.newBuilder()
            .setName("ad.proto")
            .addMessageType(DescriptorProto.newBuilder().setName("AdBase")
                    .addField(required("adss", 1, STRING))
                    .addField(optional("advid", 2, STRING, "_"))
                    .addField(optional("advn", 3, STRING, "_"))
                    .addField(optional("adon", 4, STRING, "_"))
                    .addField(optional("adiid", 5, STRING, "_"))
                    .addField(optional("adin", 6, STRING, "_"))
                    .addField(optional("adt", 7, INT32, "-99"))
                    .addField(optional("adaid", 8, STRING, "_"))
                    .addField(optional("adan", 9, STRING, "_")))
            .addMessageType(DescriptorProto.newBuilder().setName("Base")
                    .addField(optional("pv", 1, STRING, "10.3.5.05"))
                    .addField(optional("ts", 2, STRING, "_"))
                    .addField(optional("p", 3, STRING, "_"))
                    .addField(optional("ls", 4, STRING, "_"))
                    .addField(optional("sdkversion", 5, STRING, "_"))
                    .addField(optional("os", 6, STRING, "_"))
                    .addField(optional("sysversion", 7, STRING, "_"))
                    .addField(optional("stbid", 8, STRING, "_"))
                    .addField(optional("deviceid", 9, STRING, "_"))
                    .addField(optional("userId", 10, STRING, "_"))
                    .addField(optional("loginstatus", 11, INT32, "-99"))
                    .addField(optional("oemc", 12, STRING, "_"))
                    .addField(optional("oemn", 13, STRING, "_"))
                    .addField(optional("hm", 14, STRING, "_"))
                    .addField(optional("re", 15, STRING, "_"))
                    .addField(optional("ptype", 16, INT32, "-99"))
                    .addField(optional("apkpackage", 17, STRING, "_"))
                    .addField(optional("apkname", 18, STRING, "_"))
                    .addField(optional("apkversion", 19, STRING, "_"))
                    .addField(optional("province", 20, STRING, "_"))
                    .addField(optional("city", 21, STRING, "_"))
                    .addField(optional("district", 22, STRING, "_"))
                    .addField(optional("otnm", 23, INT32, "-99"))
                    .addField(optional("pbextend", 24, STRING, "_")))
            .addMessageType(DescriptorProto.newBuilder().setName("SiContent")
                    .addField(optional("scontype", 1, INT32, "-99"))
                    .addField(optional("sai", 2, STRING, "_"))
                    .addField(optional("san", 3, STRING, "_"))
                    .addField(optional("sci", 4, STRING, "_"))
                    .addField(optional("scn", 5, STRING, "_")))
            .addMessageType(DescriptorProto.newBuilder().setName("SiPosition")
                    .addField(required("si", 1, STRING))
                    .addField(required("sin", 2, STRING))
                    .addField(optional("sptn", 3, STRING, "_"))
                    .addField(optional("smnid", 4, STRING, "_"))
                    .addField(optional("smn", 5, STRING, "_"))
                    .addField(optional("smnp", 6, INT32, "-99"))
                    .addField(optional("smnidsub", 7, STRING, "_"))
                    .addField(optional("smnsub", 8, STRING, "_"))
                    .addField(optional("smnpsub", 9, INT32, "-99"))
                    .addField(optional("pos", 10, INT32, "-99"))
                    .addField(optional("x", 11, INT32, "-99"))
                    .addField(optional("y", 12, INT32, "-99")))
            .build());

    public static final Descriptors.Descriptor adBaseDescriptor = descriptor.getMessageTypes().get(0);
    public static final GeneratedMessageV3.FieldAccessorTable adBaseFieldAccessorTable = accessorTable(adBaseDescriptor);
    public static final Descriptors.Descriptor baseDescriptor = descriptor.getMessageTypes().get(1);
    public static final GeneratedMessageV3.FieldAccessorTable baseFieldAccessorTable = accessorTable(baseDescriptor);
    public static final Descriptors.Descriptor siContentDescriptor = descriptor.getMessageTypes().get(2);
    public static final GeneratedMessageV3.FieldAccessorTable siContentFieldAccessorTable = accessorTable(siContentDescriptor);
    public static final Descriptors.Descriptor siPositionDescriptor = descriptor.getMessageTypes().get(3);
    public static final GeneratedMessageV3.FieldAccessorTable siPositionFieldAccessorTable = accessorTable(siPositionDescriptor);

    private AdProtos() {
    }

    private static FieldDescriptorProto.Builder required(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_REQUIRED);
    }

    private static FieldDescriptorProto.Builder optional(String name, int number, FieldDescriptorProto.Type type, String defaultValue) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).setDefaultValue(defaultValue);
    }

    private static Descriptors.FileDescriptor buildFile(FileDescriptorProto file) {
        try {
            return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The message classes name their accessors after the field with its first letter in upper
     * case (userId: getUserId, setUserId, hasUserId, clearUserId).
     */
    private static GeneratedMessageV3.FieldAccessorTable accessorTable(Descriptors.Descriptor message) {
        String[] camelCaseNames = new String[message.getFields().size()];
        for (int i = 0; i < camelCaseNames.length; i++) {
            String name = message.getFields().get(i).getName();
            camelCaseNames[i] = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        return new GeneratedMessageV3.FieldAccessorTable(message, camelCaseNames);
    }
}
