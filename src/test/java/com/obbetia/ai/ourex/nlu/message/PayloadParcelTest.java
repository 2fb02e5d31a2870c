package com.obbetia.ai.ourex.nlu.message;

import static org.junit.Assert.assertEquals;

import com.obbetia.ai.ourex.nlu.message.responese.botip.BotIpList;
import com.obbetia.ai.ourex.nlu.message.responese.custom.AsrLanguageList;
import com.obbetia.ai.ourex.nlu.message.responese.custom.TtsList;
import com.obbetia.ai.ourex.nlu.message.responese.musiccontrol.ClientContextPayload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/** Payload subclasses written to a parcel and rebuilt through their CREATOR keep every field. */
public class PayloadParcelTest {

    /** An in-memory parcel: values are read back in the order they were written. */
    private static IParcel parcel() {
        LinkedList<Object> values = new LinkedList<>();
        IParcel[] self = new IParcel[1];
        self[0] = (IParcel) Proxy.newProxyInstance(IParcel.class.getClassLoader(), new Class<?>[]{IParcel.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "writeInt": case "writeString":
                            values.add(args[0]);
                            return null;
                        case "readInt": case "readString":
                            return values.poll();
                        case "writeSerializable": {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                                out.writeObject(args[0]);
                            }
                            values.add(bytes.toByteArray());
                            return null;
                        }
                        case "readSerializable":
                            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) values.poll()))) {
                                return in.readObject();
                            }
                        case "writeTypedList": {
                            List<?> list = (List<?>) args[0];
                            values.add(list == null ? -1 : list.size());
                            if (list != null) for (Object o : list) ((IParcelable) o).writeToParcel(self[0], 0);
                            return null;
                        }
                        case "createTypedArrayList": {
                            int n = (Integer) values.poll();
                            if (n < 0) return null;
                            ArrayList<Object> list = new ArrayList<>();
                            for (int i = 0; i < n; i++) list.add(((IParcelable.Creator<?>) args[0]).createFromParcel(self[0]));
                            return list;
                        }
                        case "writeParcelable":
                            values.add(args[0] == null ? null : args[0].getClass());
                            if (args[0] != null) ((IParcelable) args[0]).writeToParcel(self[0], 0);
                            return null;
                        case "readParcelable": {
                            Object c = values.poll();
                            return c == null ? null : ((IParcelable.Creator<?>) ((Class<?>) c).getField("CREATOR").get(null)).createFromParcel(self[0]);
                        }
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        return self[0];
    }

    private static <T extends Payload> T roundTrip(T payload, IParcelable.Creator<T> creator) {
        IParcel p = parcel();
        payload.writeToParcel(p, 0);
        return creator.createFromParcel(p);
    }

    private static <T extends Payload> T withBase(T payload) {
        payload.setResourcePackage("com.example.tv");
        payload.setLayoutType("card");
        payload.setBotStateId("s1");
        return payload;
    }

    @Test
    public void botIpListKeepsPayloadFields() {
        BotIpList list = withBase(new BotIpList(new ArrayList<>(Collections.singletonList(new BotIpList.BotIpData()))));
        list.setErrorCode(3);
        list.setBotIpversion("v2");
        assertEquals(list, roundTrip(list, BotIpList.CREATOR));
    }

    @Test
    public void asrLanguageListKeepsPayloadFields() {
        AsrLanguageList list = withBase(new AsrLanguageList());
        list.setDefaultLanguage("zh");
        list.setLanguageList(new AsrLanguageList.LanguageList());
        assertEquals(list, roundTrip(list, AsrLanguageList.CREATOR));
    }

    @Test
    public void ttsListKeepsPayloadFields() {
        TtsList list = withBase(new TtsList());
        list.setSpeed("5");
        list.setTtsList(new ArrayList<>(Collections.singletonList(new TtsList.TtsInfo())));
        assertEquals(list, roundTrip(list, TtsList.CREATOR));
    }

    @Test
    public void clientContextKeepsPlayerState() {
        ClientContextPayload payload = withBase(new ClientContextPayload());
        payload.getAudioFileTag().setTitle("Song");
        payload.setPlayerActivity(ClientContextPayload.ActivityStatusType.PAUSED);
        payload.setStatus(ClientContextPayload.StatusType.BACKGROUND);
        payload.setPlayerName(ClientContextPayload.PlayerNameType.KUWO);
        ClientContextPayload copy = roundTrip(payload, ClientContextPayload.CREATOR);
        assertEquals(payload, copy);
        assertEquals(payload.getAudioFileTag(), copy.getAudioFileTag());
        assertEquals(ClientContextPayload.ActivityStatusType.PAUSED, copy.getPlayerActivity());
        assertEquals(ClientContextPayload.StatusType.BACKGROUND, copy.getStatus());
        assertEquals(ClientContextPayload.PlayerNameType.KUWO, copy.getPlayerName());
    }
}
