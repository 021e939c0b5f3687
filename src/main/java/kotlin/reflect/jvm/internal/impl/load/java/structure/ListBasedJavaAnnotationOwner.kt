/*
 * Supplies findAnnotation for owners that hold an annotation list: a linear scan returns the first
 * annotation whose class id names fqName, or null if none does.
 */
package kotlin.reflect.jvm.internal.impl.load.java.structure

import kotlin.reflect.jvm.internal.impl.name.FqName

interface ListBasedJavaAnnotationOwner : JavaAnnotationOwner {
   override fun findAnnotation(fqName: FqName): JavaAnnotation? {
      for (annotation in annotations) {
         if (annotation.classId?.asSingleFqName() == fqName) {
            return annotation
         }
      }

      return null
   }
}
