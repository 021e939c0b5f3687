package kotlin.reflect.jvm.internal.impl.load.java.structure

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

private fun ClassId.z(): FqName = asSingleFqName()

interface ListBasedJavaAnnotationOwner : JavaAnnotationOwner {
   /**
    * First match in list order wins; a null classId never matches, and an empty list gives null.
    */
   override fun findAnnotation(fqName: FqName): JavaAnnotation? {
      for (annotation in annotations) {
         if (annotation.classId?.z() == fqName) {
            return annotation
         }
      }

      return null
   }
}
