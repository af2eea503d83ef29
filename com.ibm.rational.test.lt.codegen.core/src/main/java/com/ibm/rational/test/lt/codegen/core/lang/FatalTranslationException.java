/*
 * Marks a translation failure as fatal, with the same message and cause constructors as
 * TranslationException.
 */
package com.ibm.rational.test.lt.codegen.core.lang;

public class FatalTranslationException extends TranslationException
{
    public FatalTranslationException( String message )
    {
        super( message );
    }
    public FatalTranslationException( String message, Throwable cause )
    {
        super( message, cause );
    }
    public FatalTranslationException( Throwable cause )
    {
        super( cause );
    }
}
