#!/bin/sh
# Stand-in for the Tivoli tool's query of the node manager start arguments of a WebLogic server.
# getWebLogicDomainArguments.sh <domain home> <host>:<port> <user> <password> <server> <domain>
. "$(dirname "$0")/common.sh"
printf 'MBeanName: "%s:Name=%s,Type=ServerStart"\n\tArguments: %s\n' "$6" "$5" "$(wls_get_arguments "$1/config/config.xml" "$5")"
