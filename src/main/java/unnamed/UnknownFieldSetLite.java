/*
 * Keeps protocol-buffer fields that were not recognised, as parallel arrays of tags and values, so
 * they can be compared, sized and written back out. mergeField and mergeFrom read each value
 * according to its wire type and append it with storeField; writeTo and getSerializedSize walk the
 * same arrays in stored order. A set stays mutable until makeImmutable, after which mergeField
 * throws. The size is cached after the first call to getSerializedSize.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetLite {
   /**
    * Zero-length arrays and mutable false, so mergeField on this shared empty set throws.
    */
   public static final UnknownFieldSetLite EMPTY = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
   /**
    * Number of used slots; entries past count are spare capacity and are ignored by equals,
    * hashCode and output.
    */
   public int count;
   /**
    * -1 means the size has not been computed yet.
    */
   public int memoizedSize = -1;
   public boolean mutable;
   public int[] tags;
   public Object[] values;

   public UnknownFieldSetLite() {
      this(0, new int[8], new Object[8], true);
   }

   public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
      this.count = count;
      this.tags = tags;
      this.values = values;
      this.mutable = mutable;
   }

   public static UnknownFieldSetLite getDefaultInstance() {
      return EMPTY;
   }

   /**
    * Builds a new mutable set with the fields of first followed by those of second, leaving both
    * inputs unchanged. Example: counts 2 and 3 give a set of 5 with second's fields at indexes 2
    * to 4.
    */
   public static UnknownFieldSetLite merge(UnknownFieldSetLite first, UnknownFieldSetLite second) {
      int totalCount = first.count + second.count;
      int[] mergedTags = Arrays.copyOf(first.tags, totalCount);
      System.arraycopy(second.tags, 0, mergedTags, first.count, second.count);
      Object[] mergedValues = Arrays.copyOf(first.values, totalCount);
      System.arraycopy(second.values, 0, mergedValues, first.count, second.count);
      return new UnknownFieldSetLite(totalCount, mergedTags, mergedValues, true);
   }

   public static UnknownFieldSetLite newInstance() {
      return new UnknownFieldSetLite();
   }

   public void checkMutable() {
      if(!this.mutable) {
         throw new UnsupportedOperationException();
      }
   }

   // Grows both arrays by eight while small, otherwise by half.
   public final void ensureCapacity() {
      int count = this.count;
      int[] tags = this.tags;
      if(count == tags.length) {
         // Example: a full array of 8 grows to 12 and one of 12 grows to 18; an empty array of
         // length 0, as in EMPTY, grows to 8.
         int newLength = count + (count < 4 ? 8 : count >> 1);
         this.tags = Arrays.copyOf(tags, newLength);
         this.values = Arrays.copyOf(this.values, newLength);
      }
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null) {
         return false;
      } else if(!(other instanceof UnknownFieldSetLite)) {
         return false;
      } else {
         UnknownFieldSetLite that = (UnknownFieldSetLite)other;
         // Only the first count entries are compared, so spare capacity never matters, and
         // deepEquals compares nested arrays by content.
         return this.count == that.count && Arrays.equals(Arrays.copyOf(this.tags, this.count), Arrays.copyOf(that.tags, that.count)) && Arrays.deepEquals(Arrays.copyOf(this.values, this.count), Arrays.copyOf(that.values, that.count));
      }
   }

   public int getSerializedSize() {
      int cached = this.memoizedSize;
      if(cached != -1) {
         return cached;
      } else {
         int size = 0;

         for(int index = 0; index < this.count; ++index) {
            int tag = this.tags[index];
            int fieldNumber = t66.a(tag);
            int wireType = t66.b(tag);
            // Each value is cast by wire type: Long for 0 and 1, the byte type for 2, a nested set
            // for 3 and Integer for 5. A stored value of any other type fails with
            // ClassCastException.
            int fieldSize;
            // Only wire types 0, 1, 2, 3 and 5 are sized; 4 or any other type throws.
            if(wireType != 0) {
               if(wireType != 1) {
                  if(wireType != 2) {
                     if(wireType != 3) {
                        if(wireType != 5) {
                           throw new IllegalStateException(c66.d());
                        }

                        fieldSize = CodedOutput.computeFixed32Size(fieldNumber, (Integer)this.values[index]);
                     } else {
                        // A group is framed by a start tag and an end tag.
                        fieldSize = CodedOutput.computeTagSize(fieldNumber) * 2 + ((UnknownFieldSetLite)this.values[index]).getSerializedSize();
                     }
                  } else {
                     fieldSize = CodedOutput.computeBytesSize(fieldNumber, (u56)this.values[index]);
                  }
               } else {
                  fieldSize = CodedOutput.computeFixed64Size(fieldNumber, (Long)this.values[index]);
               }
            } else {
               fieldSize = CodedOutput.computeUInt64Size(fieldNumber, (Long)this.values[index]);
            }

            size += fieldSize;
         }

         // The cache is written only after the whole loop, so a throw leaves it at -1.
         this.memoizedSize = size;
         return size;
      }
   }

   public void makeImmutable() {
      this.mutable = false;
   }

   @Override
   public int hashCode() {
      // Hashes the same trimmed views that equals compares, which keeps the two consistent.
      return ((527 + this.count) * 31 + Arrays.hashCode(Arrays.copyOf(this.tags, this.count))) * 31 + Arrays.deepHashCode(Arrays.copyOf(this.values, this.count));
   }

   public boolean mergeField(int tag, CodedInput input) throws IOException {
      // An immutable set throws UnsupportedOperationException before any input is read.
      this.checkMutable();
      int fieldNumber = t66.a(tag);
      int wireType = t66.b(tag);
      if(wireType != 0) {
         if(wireType != 1) {
            if(wireType != 2) {
               if(wireType != 3) {
                  if(wireType != 4) {
                     if(wireType != 5) {
                        throw c66.d();
                     } else {
                        this.storeField(tag, input.readFixed32());
                        return true;
                     }
                  } else {
                     // Wire type 4 stores nothing, and false tells mergeFrom to stop reading.
                     return false;
                  }
               } else {
                  UnknownFieldSetLite group = new UnknownFieldSetLite();
                  group.mergeFrom(input);
                  // After the nested read, the last tag must be the one built from this field
                  // number with wire type 4, and only then is the group stored.
                  input.checkLastTagWas(t66.c(fieldNumber, 4));
                  this.storeField(tag, group);
                  return true;
               }
            } else {
               this.storeField(tag, input.readBytes());
               return true;
            }
         } else {
            this.storeField(tag, input.readFixed64());
            return true;
         }
      } else {
         this.storeField(tag, input.readUInt64());
         return true;
      }
   }

   // Reads fields until the end of input or an end-group tag.
   public final UnknownFieldSetLite mergeFrom(CodedInput input) throws IOException {
      int tag;
      do {
         tag = input.readTag();
      } while(tag != 0 && this.mergeField(tag, input));
      return this;
   }

   public final void appendTo(StringBuilder builder, int indent) {
      for(int index = 0; index < this.count; ++index) {
         FieldPrinter.printField(builder, indent, String.valueOf(t66.a(this.tags[index])), this.values[index]);
      }
   }

   public final void storeField(int tag, Object value) {
      this.ensureCapacity();
      int[] tags = this.tags;
      int count = this.count;
      tags[count] = tag;
      this.values[count] = value;
      this.count = count + 1;
   }

   public void writeTo(CodedOutput output) throws IOException {
      // Fields are written in the order they were stored, so the output keeps the input order.
      for(int index = 0; index < this.count; ++index) {
         int tag = this.tags[index];
         int fieldNumber = t66.a(tag);
         int wireType = t66.b(tag);
         if(wireType != 0) {
            if(wireType != 1) {
               if(wireType != 2) {
                  if(wireType != 3) {
                     // As in getSerializedSize, wire type 4 or any other unsupported type throws
                     // here.
                     if(wireType != 5) {
                        throw c66.d();
                     }

                     output.writeFixed32(fieldNumber, (Integer)this.values[index]);
                  } else {
                     // Writes a wire-type-3 tag, then the nested set, then a wire-type-4 tag,
                     // which matches the size counted for groups.
                     output.writeTag(fieldNumber, 3);
                     ((UnknownFieldSetLite)this.values[index]).writeTo(output);
                     output.writeTag(fieldNumber, 4);
                  }
               } else {
                  output.writeBytes(fieldNumber, (u56)this.values[index]);
               }
            } else {
               output.writeFixed64(fieldNumber, (Long)this.values[index]);
            }
         } else {
            output.writeUInt64(fieldNumber, (Long)this.values[index]);
         }
      }

   }
}
