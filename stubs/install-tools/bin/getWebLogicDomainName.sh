#!/bin/sh
# Stand-in for the Tivoli tool's query of the domain a WebLogic server belongs to.
# getWebLogicDomainName.sh <domain home> <host>:<port> <user> <password> <server>
. "$(dirname "$0")/common.sh"
printf 'MBeanName: "%s:Name=%s,Type=Server"\n\tParent: %s\n' "$(wls_domain_name "$1")" "$5" "$(wls_domain_name "$1")"
