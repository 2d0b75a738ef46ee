/*
 * Flags payerPartyReference and receiverPartyReference that carry the same href, via one XPath
 * equality. It also attaches an annotation whose XQuery applies the same test across a list of
 * payment and leg element types. getInstance lazily builds one configured rule and returns that
 * same object on later calls.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * If payerPartyReference and receiverPartyReference
 * are present, then the @href attributes of the two elements must not be
 * equal. (shared-5: Mandatory)
 */
public class Shared5Rule
    extends XPathRule
{
    /**
     * Null until the first getInstance call.
     */
    private static ValidationRule instance;

    private Shared5Rule()
    {
        // Because = compares node sets, the expression is true when any payer href equals any
        // receiver href, for example both party1. If either reference or its href is missing, that
        // set is empty and the result is false, which matches the message's condition that both
        // are present.
        setStatement( new XPathStatement( "payerPartyReference/@href = receiverPartyReference/@href", true, false ) );
        setErrorMessage( "shared-5 (Mandatory):  If payerPartyReference and receiverPartyReference are present, then the @href attributes of the two elements must not be equal." );
        setName( "shared-5" );
        setAnnotation(new Annotation(new Documentation[]{ new Documentation( "for $payerReceiver as element() in (//element(*,DirectionalLeg), //element(*,EquityPremium), //element(*,ExerciseFee), //element(*,ExerciseFeeSchedule), //element(*,FeaturePayment), //element(*,FxOptionPremium), //element(*,GrossCashflow), //element(*,IndependentAmount), //element(*,InitialPayment), //element(*,InterestRateStream), //element(*,PassThroughItem), //element(*,Payment), //element(*,PaymentBase), //element(*,PaymentMatching), //element(*,PrePayment), //element(*,PrincipalExchangeDescriptions), //element(*,QuotablePayment), //element(*,ReturnSwapAdditionalPayment), //element(*,ReturnSwapLeg), //element(*,SimplePayment))\n" +
        "return res:pretty-result(xs:NMTOKEN(\"shared-5\"), $payerReceiver/receiverPartyReference/@href ne $payerReceiver/payerPartyReference/@href, $payerReceiver, ())", null, "" ) }, null ) );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        if ( instance == null )
        {
            instance = new Shared5Rule();
        }
        return instance;
    }

}
