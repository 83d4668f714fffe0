"""Run by DataCakeTools: pl_full.py "Token <key>" <product_id> uploads the full decoder to the product."""
import sys

import datacake_api

datacake_api.upload_decoder(sys.argv[1], sys.argv[2], full=True, status=False)
