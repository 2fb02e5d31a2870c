/*
 * Carries an audio track's id and name and turns it into, and back from, a Java-serialized byte
 * array. toBytes writes the whole object with ObjectOutputStream. The byte[] constructor reads it
 * back through a stream limited to this class and copies both fields into the new instance.
 * Failures are printed and swallowed, so toBytes can return null.
 */
package com.elraro.framework.player.kernel.parameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

public class SkyPlayerAudioData implements Serializable {
	 private static final long serialVersionUID = 7490361761206572813L;
	public int id;
	public String name;

	public SkyPlayerAudioData() {

	}

	public byte[] toBytes() {
		byte[] b = null;
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			oo.writeObject(this);
			b = bo.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * A null array or unreadable bytes fall into the catch block, leaving id at 0 and name null.
	 */
	public SkyPlayerAudioData(byte[] b) {
		try {
			ByteArrayInputStream bi = new ByteArrayInputStream(b);
			ObjectInputStream oi = openInput(bi);
			SkyPlayerAudioData o = (SkyPlayerAudioData) oi.readObject();
			this.id = o.id;
			this.name = o.name;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static ObjectInputStream openInput(ByteArrayInputStream bi) throws IOException {
		return new ObjectInputStream(bi) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Any class descriptor other than this class makes readObject throw
				// InvalidClassException, which the constructor catches.
				if (!SkyPlayerAudioData.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "unexpected class");
				}
				return super.resolveClass(desc);
			}
		};
	}
}
