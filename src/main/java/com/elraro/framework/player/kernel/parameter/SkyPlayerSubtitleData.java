/*
 * Carries a subtitle's id, name and path and converts it to and from a Java-serialized byte array.
 * toBytes serializes the object itself. The byte[] constructor deserializes through a stream that
 * resolves only this class, then copies the three fields. Exceptions on either side are printed
 * and swallowed, so callers may get null bytes or an object still holding its defaults.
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

public class SkyPlayerSubtitleData implements Serializable {
	 private static final long serialVersionUID = 6540214589826037436L;
	
	/**
	 * These defaults (0, "", "") remain when the byte[] constructor fails to read the input.
	 */
	public int id = 0;
	public String name ="";
	public String path="";
	
	public SkyPlayerSubtitleData(){
		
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
	
	public SkyPlayerSubtitleData(byte[] b) {
		try {
			ByteArrayInputStream bi = new ByteArrayInputStream(b);
			ObjectInputStream oi = openInput(bi);
			// The cast cannot fail on a foreign class, because openInput already rejects any
			// descriptor not named after this class.
			SkyPlayerSubtitleData o = (SkyPlayerSubtitleData) oi.readObject();
			this.id = o.id;
			this.name = o.name;
			this.path = o.path;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static ObjectInputStream openInput(ByteArrayInputStream bi) throws IOException {
		return new ObjectInputStream(bi) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// The name must match exactly, so bytes written for a differently named class
				// throw InvalidClassException and end in the constructor's catch block.
				if (!SkyPlayerSubtitleData.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "unexpected class");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
}
