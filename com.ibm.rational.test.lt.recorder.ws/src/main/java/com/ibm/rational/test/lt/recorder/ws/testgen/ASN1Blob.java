/*
 * Holds one node of a tag-length-value byte tree: type code, length, nesting depth, sibling index
 * and content bytes. descendBlob splits a node's content into its children one level down. The
 * Kerberos decoder in this package builds the root node through the setters and walks the returned
 * arrays by depth and type code.
 */
package com.ibm.rational.test.lt.recorder.ws.testgen;

/**
 * Node of a decoded ASN1 blob: type code, length, depth, instance and raw content.
 */
final class ASN1Blob {

    int length;

    int type_code;

    int depth;

    int instance;

    byte[] blob;

    protected void ASN1Nlob() {
        // not used
    }

    /* * Decodes the next layer of a blob */
    protected ASN1Blob[] descendBlob() {
        ASN1Blob[] theSet = (ASN1Blob[]) null;
        int childDepth = this.depth + 1;
        int index = 0;
        int count = 1;
        int offset = 0;
        int lenLen = 0;
        // A node whose own type code is 0x01, 0x02, 0x06 or 0x1b is a leaf: it returns itself in a
        // one-element array and its depth rises by one, so a caller comparing depth with its path
        // length still advances.
        if ((type_code == 0x01) || (type_code == 0x02) || (type_code == 0x06) || (type_code == 0x1b)) {
            theSet = new ASN1Blob[1];
            this.depth++;
            theSet[0] = this;
        } else if ((blob != null) && (blob.length > 0) && (((blob[offset] & 0x20) != 0) || (blob[offset] == 0x01) || (blob[offset] == 0x02)
                || (blob[offset] == 0x06) || (blob[offset] == 0x1b) || ((this.depth <= 4) && (blob[offset] == 0x04)))) {// indicates
                                                                                                                      // segmented
                                                                                                                      // type
            while (count > index) {
                // Content is split only when its first byte has bit 0x20 set, is one of the leaf
                // codes, or is 0x04 at depth 4 or less; otherwise the result is null. Any header
                // or length running past the content also makes the whole result null.
                if (offset >= blob.length) {
                    return null;
                }
                int childType = absByte(blob[offset++]);
                if (offset >= blob.length) {
                    return null;
                }
                // Short form: with the high bit clear this byte is itself the length, so offset is
                // not advanced here. Long form: the low seven bits count the length bytes that
                // follow, at most 4.
                if ((blob[offset] & 0x80) == 0) {
                    lenLen = 1;
                } else {
                    lenLen = blob[offset++] & 0x7f;
                    if (lenLen > 4) {
                        return null;
                    }
                }
                if (offset >= blob.length) {
                    return null;
                }
                int childLength = absByte(blob[offset++]);
                // Length bytes combine big-endian, e.g. 0x82 0x01 0x00 gives 256.
                while (--lenLen > 0) {
                    if (offset >= blob.length) {
                        return null;
                    }
                    childLength *= 256;
                    childLength += absByte(blob[offset++]);
                }
                // The child must fit in the bytes that remain.
                if ((childLength < 0) || (childLength > blob.length - offset)) {
                    return null;
                }
                // Another sibling is expected only while bytes remain after this child, e.g. 10
                // content bytes made of a 2-byte header and an 8-byte child stop after one child.
                if ((offset + childLength) < (blob.length)) {// prohibit over reads
                    count++;
                }
                ASN1Blob child = new ASN1Blob();
                child.setType_code(childType);
                child.setDepth(childDepth);
                child.setInstance(index);
                child.setLength(childLength);
                byte[] childBlob = new byte[childLength];
                System.arraycopy(blob, offset, childBlob, 0, childLength);
                child.setBlob(childBlob);
                offset += childLength;
                // The array is regrown to count each round, so a slot reserved for the next
                // sibling stays null until that round fills it.
                if (theSet == (ASN1Blob[]) null) {
                    theSet = new ASN1Blob[count];
                    theSet[0] = child;
                } else {
                    ASN1Blob[] grown = new ASN1Blob[count];
                    System.arraycopy(theSet, 0, grown, 0, theSet.length);
                    theSet = grown;
                    theSet[index] = child;
                }
                index++;
            }
        }
        return theSet;
    }// end descend blob

    protected int getInstance() {
        return instance;
    }

    protected void setInstance(int instance) {
        this.instance = instance;
    }

    protected int getLength() {
        return length;
    }

    protected void setLength(int length) {
        this.length = length;
    }

    protected int getType_code() {
        return type_code;
    }

    protected void setType_code(int type_code) {
        this.type_code = type_code;
    }

    protected int getDepth() {
        return depth;
    }

    protected void setDepth(int depth) {
        this.depth = depth;
    }

    protected byte[] getBlob() {
        return blob;
    }

    protected void setBlob(byte[] blob) {
        this.blob = blob;
    }

    /**
     * Maps a signed byte to 0..255, e.g. (byte) 0x82, which is -126, becomes 130.
     */
    public int absByte(byte val) {
        if ((val & 0x80) != 0) {
            return 256 + val;
        }
        return val;

    }
}
