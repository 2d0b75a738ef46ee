package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;

/**
 * Each routingId  must be unique. The routingIdCodeScheme is part of
 * the RoutingId uniqueness check. (shared-24: Mandatory)
 */
public class Shared24Rule
    extends DefaultValidationRule
{
    private static ValidationRule instance;

    private Shared24Rule()
    {
        setName( "shared-24" );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        if ( instance == null )
        {
            instance = new Shared24Rule();
        }
        return instance;
    }

    /**
     * This method is called for complex type rules or field rules attached to a complex
     * type definition. For complex type rules, it is called once the constructor of the
     * data object and all its children are constructed and all custom constructors have
     * been called. For complex type field rules, this method is called once just before
     * the setter is called for the field that contains this rule.
     *
     * @param object     the data object or field value being set which this rule should validate
     * @param component  the field that contains this rule (or the associated
     *                   component if this rule is attached to a complex type definition
     *                   and not a specific field)
     * @param context    the complex object containing the field whose value we are
     *                   probing, or null if this rule is on the complex type and the
     *                   data object is still being constructed.
     * @param controller the validation manager to which validation events should be
     *                   fired
     * @return true if this value is OK. It is advisable to return true in the case that
     *         you are checking validity of data which is a different value to the one
     *         being set (i.e. from inside a complex type rule, if you are fetching child
     *         properties which are different to the field being set). This return value may
     *         be inspected to determine if further checks need be performed. If a check is
     *         false, consider firing an error. Note that if there are errors firing then there
     *         cannot be any further validation rule failures for this check and when adding
     *         rules you must be aware of this fact. If you absolutely need to have multiple
     *         validation failures for a single value, then this is what rules are for. Just
     *         don't throw an exception because if that occurs, that does prevent all other
     *         rules running.
     * @throws biz.c24.io.api.data.ValidationException
     *          This exception is thrown if the method
     *          has failed in a critical way to validate the message. An example of where
     *          this may be used is if all required child values are not present and thus
     *          we cannot determine the value we are interested in.
     */
    public boolean validate( Object object, DataComponent component, ComplexDataObject context, ValidationManager controller ) throws ValidationException
    {
        if(controller.getLog().isEnabledFor(Level.DEBUG))
        {
            controller.getLog().debug(getName() + ": Evaluating java rule");
        }
        try
        {
            ComplexDataObject theObject = (ComplexDataObject)object;

            List combinationList = new ArrayList(); //this list will contain all the combinations of list scheme
            // An object with no routingId children passes at once.
            for (int j=0; j < theObject.getElementCount("routingId");j++)
            {
                ComplexDataObject routingId = (ComplexDataObject)theObject.getElement("routingId", j);

                String scheme = null;
                //get the routingIdCodeScheme
                if (routingId.isAttrPresent("routingIdCodeScheme"))        {
                    scheme = routingId.getAttr("routingIdCodeScheme").toString();
                }

                //concatenate the scheme and the content
                String schemeandName;
                String content = routingId.getContent().toString();
                // Without a scheme only the content is compared, so an unschemed id does not match
                // the same content under a scheme.
                if (scheme==null){
                    schemeandName=content;
                } else schemeandName=scheme+content;
                //if it does contain the scheme name combination then fire a validation event
                if (combinationList.contains(schemeandName))
                {

                    controller.fireValidationEvent( new ValidationEvent( object, component, context, ValidationResultEnum.FAILED_RULE_ERROR,  "shared-24 (Mandatory):    Each routingId  must be unique. The routingIdCodeScheme is part of the RoutingId uniqueness check." ) );
                    // Only the first duplicate is reported.
                    return false;

                }
                else
                {
                    //add it to array list so it can be checked for
                    combinationList.add(schemeandName);
                }

            }

            return true;
        }
        catch( Throwable t )
        {
            controller.fireValidationEvent( new ValidationEvent( object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t ) );
        }
        return false;
    }

}
